/*
 * Stand-in for Fabric Loader's ModMetadata: only the members the mod calls.
 */
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();
}
