// Stand-in for the game's narration builder (the game is served by no registry we reach; nothing is
// narrated).
package net.minecraft;

public interface class_6382 {
}
