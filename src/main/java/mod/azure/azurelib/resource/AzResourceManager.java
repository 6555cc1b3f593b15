/*
 * Reads assets/<namespace>/<path> from the installed mods' root paths, in the loader's mod order.
 */
package mod.azure.azurelib.resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import mod.azure.azurelib.util.ResourceLocation;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class AzResourceManager {
    private static final AzResourceManager INSTANCE = new AzResourceManager();

    private AzResourceManager() {
    }

    public static AzResourceManager getInstance() {
        return INSTANCE;
    }

    /** The first installed mod's file for the location; a location no mod holds is an IOException. */
    public Resource getResource(ResourceLocation location) throws IOException {
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (Path root : mod.getRootPaths()) {
                Path file = root.resolve("assets").resolve(location.namespace()).resolve(location.path());
                if (Files.isRegularFile(file)) return new Resource(file);
            }
        }
        throw new FileNotFoundException("No installed mod holds " + location);
    }

    public record Resource(Path file) {
        public InputStream getInputStream() throws IOException {
            return Files.newInputStream(file);
        }
    }
}
