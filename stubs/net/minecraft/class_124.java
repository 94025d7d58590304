// Stand-in for the game's text formatting (the game is served by no registry we reach).
package net.minecraft;

public enum class_124 {
    /** Bold. */
    field_1067,
    /** Italic. */
    field_1056,
    /** Underline. */
    field_1073,
    /** Strikethrough. */
    field_1055
}
