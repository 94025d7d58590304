// Stand-in for the game's selectable GUI element (the game is served by no registry we reach).
package net.minecraft;

public interface class_6379 {
}
