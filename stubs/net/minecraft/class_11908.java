// Stand-in for the game's key press (the game is served by no registry we reach): a GLFW key code
// and modifier bits, with the text field shortcuts.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public record class_11908(int key, int modifiers) {
    private boolean control(int letter) {
        return key == letter && (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
    }

    /** Copy. */
    public boolean method_74242() {
        return control(GLFW.GLFW_KEY_C);
    }

    /** Cut. */
    public boolean method_74244() {
        return control(GLFW.GLFW_KEY_X);
    }

    public boolean isPaste() {
        return control(GLFW.GLFW_KEY_V);
    }

    public boolean isSelectAll() {
        return control(GLFW.GLFW_KEY_A);
    }
}
