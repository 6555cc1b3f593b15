/*
 * Merges English lang files from every installed Fabric mod into a Properties translation table.
 * loadInto walks each mod's root paths and passes every entry under assets to loadNamespace.
 * loadNamespace reads at most one file per namespace and returns 1 or 0, and loadInto adds these
 * up for a single summary log line. Keys loaded later overwrite equal keys already in the table,
 * so the order the loader lists mods in settles conflicts.
 */
package mod.azure.azurelib.client.lang;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import mod.azure.azurelib.AzureLib;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/**
 * Loads mod-bundled language files from the installed Fabric mods.
 *
 * <p>For every installed mod and every {@code /assets/&lt;namespace&gt;/} directory, the first
 * existing {@code lang/en_US.lang} or {@code lang/en_us.lang} is merged into the given translation
 * table. {@link mod.azure.azurelib.mixins.client.LanguageMixin_AzModLang} calls this once the
 * language table is constructed.
 */
public final class AzModLang {

    /**
     * Tried in this order, and only the first name that is a regular file is read, so en_US.lang
     * wins when both exist.
     */
    private static final String[] FILE_NAMES = {"en_US.lang", "en_us.lang"};

    private AzModLang() {
        throw new UnsupportedOperationException();
    }

    public static void loadInto(Properties translations) {
        int files = 0;
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (Path root : mod.getRootPaths()) {
                Path assets = root.resolve("assets");
                if (!Files.isDirectory(assets)) continue;
                // A listing failure is logged and abandons only the rest of this root; namespaces
                // already merged stay in the table, and other roots and mods still load.
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
                    for (Path namespace : namespaces) files += loadNamespace(namespace, translations, mod);
                } catch (IOException error) {
                    AzureLib.LOGGER.error("Couldn't list lang files of mod {}", mod.getMetadata().getId(), error);
                }
            }
        }
        if (files > 0) AzureLib.LOGGER.info("Loaded {} mod lang file(s)", files);
    }

    private static int loadNamespace(Path namespace, Properties translations, ModContainer mod) {
        for (String fileName : FILE_NAMES) {
            Path file = namespace.resolve("lang").resolve(fileName);
            // Entries under assets that are not directories, or namespaces without this file, fall
            // through to the next name and finally return 0.
            if (!Files.isRegularFile(file)) continue;
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                translations.load(reader);
                return 1;
            } catch (IOException | IllegalArgumentException error) {
                AzureLib.LOGGER.error("Couldn't load {} from mod {}", file, mod.getMetadata().getId(), error);
                return 0;
            }
        }
        return 0;
    }
}
