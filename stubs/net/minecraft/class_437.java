// Stand-in for the game's screen (the game is served by no registry we reach): it keeps its
// children and the focused one; a click goes to the child under the pointer, which then takes
// focus; render draws the widgets; closing opens no screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    private boolean initialized;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sets the client and size; the first time, runs init. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!initialized) {
            initialized = true;
            method_25426();
        }
    }

    protected void method_25426() {}

    public List<class_364> children() {
        return children;
    }

    public <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_37067() {
        children.clear();
        focused = null;
    }

    public void method_25395(class_364 next) {
        if (focused != null) focused.method_25365(false);
        focused = next;
        if (next != null) next.method_25365(true);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    public void method_25393() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_339 widget) widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
