/*
 * Stand-in for the game's language: fills its table from the game's own /lang/en_US.lang and
 * looks keys up.
 */
package net.minecraft.unmapped;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class C_16154270 {
    /** The translation table. */
    private Properties f_10100345 = new Properties();

    public C_16154270() {
        try (InputStream stream = C_16154270.class.getResourceAsStream("/lang/en_US.lang")) {
            f_10100345.load(stream);
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    /** The text for the key, or the key itself when the table lacks it. */
    public String translate(String key) {
        return f_10100345.getProperty(key, key);
    }
}
