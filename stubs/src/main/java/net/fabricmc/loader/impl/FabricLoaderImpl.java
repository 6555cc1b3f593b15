/*
 * Stand-in for Fabric Loader's implementation: a mod is a class path root (folder or jar) that
 * holds a fabric.mod.json; its id and mixin config names are read from that file.
 */
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<ModContainer> mods = new ArrayList<>();
    private Object gameInstance;

    private FabricLoaderImpl() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                JsonObject json;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
                // Only plain strings are read for "mixins" and client entrypoints. Fabric Loader
                // also accepts objects in both places: a mixin config with an environment, and an
                // entrypoint with an adapter and value. Here getAsString rejects those, which
                // fails the whole constructor.
                mods.add(new Mod(json.get("id").getAsString(), List.of(rootOf(url)), strings(json, "mixins"), strings(entrypoints, "client")));
            }
        } catch (Exception error) {
            throw new IllegalStateException("Couldn't list the installed mods", error);
        }
    }

    private static List<String> strings(JsonObject json, String member) {
        List<String> strings = new ArrayList<>();
        if (json.has(member)) {
            for (JsonElement element : json.getAsJsonArray(member)) strings.add(element.getAsString());
        }
        return strings;
    }

    private static Path rootOf(URL modJson) throws Exception {
        URI uri = modJson.toURI();
        if (uri.getScheme().equals("jar")) return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        return Path.of(uri).getParent();
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        // Holds only the mods found on the class path; Fabric Loader's list also has built-in
        // entries such as minecraft and java.
        return Collections.unmodifiableList(mods);
    }

    @Override
    public Object getGameInstance() {
        return gameInstance;
    }

    /** Called by the game once it is built, as the real loader's entry point does. */
    public void setGameInstance(Object game) {
        gameInstance = game;
    }

    /** Runs every mod's client entrypoints, in mod order. */
    public void runClientEntrypoints() throws ReflectiveOperationException {
        for (ModContainer mod : mods) {
            for (String name : ((Mod) mod).clientEntrypoints()) {
                ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** One installed mod; it is its own metadata. */
    public record Mod(String id, List<Path> roots, List<String> mixinConfigs, List<String> clientEntrypoints) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public List<Path> getRootPaths() {
            return roots;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
