// Stand-in for the game's keyboard (the game is served by no registry we reach): it keeps the
// clipboard as a string.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    public void method_1455(String text) {
        clipboard = text;
    }

    public String method_1460() {
        return clipboard;
    }
}
