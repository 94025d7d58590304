// Stand-in for Fabric Loader's client entrypoint type (the loader is served by no registry we reach).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
