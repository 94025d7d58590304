// Stand-in for the game's element list (the game is served by no registry we reach): rows are laid
// out one under the other from the list's top, centred at the row width, less the scroll offset;
// the rows inside the list's height are drawn, and a click goes to the row under the pointer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_339 {
    protected final class_310 field_22740;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scroll;
    private E focusedEntry;

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.field_22740 = client;
        this.itemHeight = itemHeight;
    }

    public List<E> entries() {
        return entries;
    }

    public int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public void method_25339() {
        entries.clear();
        focusedEntry = null;
    }

    public int method_25322() {
        return 220;
    }

    public void method_44382(double scroll) {
        // The game clamps the scroll to between zero and its largest offset; this stub keeps any
        // value.
        this.scroll = scroll;
    }

    public class_364 method_25399() {
        return focusedEntry;
    }

    public E method_25336() {
        return focusedEntry;
    }

    private void layout() {
        int rowWidth = method_25322();
        int rowX = method_46426() + method_25368() / 2 - rowWidth / 2;
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            entry.x = rowX;
            entry.y = method_46427() + i * itemHeight - (int) scroll;
            entry.width = rowWidth;
            entry.height = itemHeight;
        }
    }

    private boolean shown(E entry) {
        return entry.y >= method_46427() && entry.y + entry.height <= method_46427() + method_25364();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        layout();
        for (E entry : entries) {
            if (!shown(entry)) continue;
            boolean hovered = mouseX >= entry.x && mouseX < entry.x + entry.width
                    && mouseY >= entry.y && mouseY < entry.y + entry.height;
            entry.method_25343(context, mouseX, mouseY, hovered, delta);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!isMouseOver(click.comp_4798(), click.comp_4799())) return false;
        layout();
        for (E entry : entries) {
            // Rows match by height alone and take focus even if no child handles the click; the
            // game also needs the pointer inside the row width and focuses only a row that handles
            // it.
            if (!shown(entry) || click.comp_4799() < entry.y || click.comp_4799() >= entry.y + entry.height) continue;
            focusedEntry = entry;
            for (class_364 child : entry.method_25396()) {
                if (child.method_25402(click, doubled)) return true;
            }
        }
        return false;
    }

    @Override
    protected void method_47399(class_6382 builder) {}

    /** A row: its bounds, and its content inset 2 pixels on each side. */
    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
        int x;
        int y;
        int width;
        int height;

        public abstract List<? extends class_364> method_25396();

        public abstract List<? extends class_6379> method_37025();

        public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);

        public int method_46426() { return x; }
        public int method_46427() { return y; }
        public int method_25368() { return width; }
        public int method_25364() { return height; }
        public int method_73380() { return x + 2; }
        public int method_73382() { return y + 2; }
        public int method_73387() { return width - 4; }
        public int method_73384() { return height - 4; }
    }
}
