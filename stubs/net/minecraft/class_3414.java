// Stand-in for the game's sound event (the game is served by no registry we reach).
package net.minecraft;

public record class_3414(class_2960 id) {
}
