// Stand-in for the game's key binding (the game is served by no registry we reach). It starts on the
// key code it is given and counts the presses of the key it is bound to.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public int boundKey;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.translationKey = translationKey;
        this.boundKey = keyCode;
    }

    /** A press of the key this binding is bound to. */
    public void press() {
        presses++;
    }

    /** True once for each press since the last call. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** A key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
