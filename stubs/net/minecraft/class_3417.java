// Stand-in for the game's sound event constants (the game is served by no registry we reach).
package net.minecraft;

public final class class_3417 {
    /** The note block harp. */
    public static final class_6880<class_3414> field_15114 = new class_6880<>(
            class_7923.field_41172.method_63535(class_2960.method_60655("minecraft", "block.note_block.harp")));

    private class_3417() {}
}
