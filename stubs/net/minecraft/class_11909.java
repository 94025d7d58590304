// Stand-in for the game's mouse click (the game is served by no registry we reach): position and
// button (0 is the left button).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() {
        return button;
    }
}
