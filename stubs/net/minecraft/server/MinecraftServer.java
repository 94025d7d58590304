// Stand-in for the game's server class, which ExampleMixin names as its target (the game is served by
// no registry we reach; the stand-in applies no mixin).
package net.minecraft.server;

public class MinecraftServer {
}
