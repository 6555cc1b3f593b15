/*
 * Starts the game once with six translation keys as arguments, capturing standard output and error
 * while it runs, then checks the printed key=text lines and the log. The expected results are
 * these: a mod text replaces the game's own for gui.done, and gui.cancel prints Cancel. first.both
 * takes the text marked from en_US, and the later mod wins shared.key. The key from a broken file
 * prints as the key itself, and the loading summary is logged on exactly one line.
 */
package mod.azure.azurelib.client.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the game with the test mods installed and reads what it prints and logs. */
class AzModLangTest {
    private static List<String> printed;
    private static String log;

    @BeforeAll
    static void startGame() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        // Both streams are swapped before main starts, so everything the game prints and logs
        // lands in the buffers; autoflush stops a println from waiting in the PrintStream.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            Minecraft.main(new String[] {"gui.done", "gui.cancel", "second.only", "first.both", "shared.key", "broken.key"});
        } finally {
            // Restored in finally, so a start that throws does not leave the rest of the run
            // writing into these buffers.
            System.setOut(stdout);
            System.setErr(stderr);
        }
        // Split into lines so the tests compare whole key=text lines, not substrings.
        printed = out.toString().lines().toList();
        log = err.toString();
    }

    @Test
    void gamePrintsModTexts() {
        // The supplier builds the full output message only when the assertion fails.
        assertTrue(printed.contains("second.only=from second"), printed::toString);
        assertTrue(printed.contains("gui.done=Mod done"), "a mod key overrides the game's own");
        assertTrue(printed.contains("gui.cancel=Cancel"));
    }

    @Test
    void enUsWinsLaterModWinsBrokenFileSkipped() {
        assertTrue(printed.contains("first.both=from en_US"), printed::toString);
        assertTrue(printed.contains("shared.key=late"));
        assertTrue(printed.contains("broken.key=broken.key"));
        assertTrue(log.contains("from mod testmod"), log);
        // The summary with the count 3 must appear on exactly one line; a second one would mean
        // the lang files were loaded twice.
        assertEquals(1, log.lines().filter(line -> line.contains("Loaded 3 mod lang file(s)")).count(), log);
    }
}
