// Stand-in for the game's GUI element (the game is served by no registry we reach).
package net.minecraft;

public interface class_364 {
    /** A mouse click; true when this element handled it. */
    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    default void method_25365(boolean focused) {}
}
