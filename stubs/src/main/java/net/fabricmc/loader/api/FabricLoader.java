/*
 * Stand-in for Fabric Loader's FabricLoader: only the members the mod calls.
 */
package net.fabricmc.loader.api;

import java.util.Collection;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The installed mods, in class path order. */
    Collection<ModContainer> getAllMods();

    /** The game object, or null while the game has not been built. */
    Object getGameInstance();
}
