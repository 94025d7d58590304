// Stand-in for the game's registry entry (the game is served by no registry we reach).
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
