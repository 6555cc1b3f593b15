/*
 * Stand-in for Fabric Loader's client entrypoint: a mod names its class under
 * "entrypoints": {"client": [...]} in fabric.mod.json, and the game runs it while it starts.
 */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
