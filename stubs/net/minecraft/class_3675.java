// Stand-in for the game's input utilities (the game is served by no registry we reach).
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    /** Input types. */
    public enum class_307 {
        /** The keyboard. */
        field_1668
    }
}
