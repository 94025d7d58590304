// Stand-in for Fabric Loader's side marker (the loader is served by no registry we reach).
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
