// Stand-in for the game's text field (the game is served by no registry we reach): text, cursor and
// selection, max length, filter, change listener, colour and placeholder; select-all, copy, cut and
// paste go through the client's clipboard.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String text = "";
    private int cursor;
    private int selectionEnd;
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private Consumer<String> changedListener;
    public int color = 0xFFE0E0E0;
    public class_2561 placeholder;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1852(String text) {
        if (!filter.test(text)) return;
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = selectionEnd = this.text.length();
        changed();
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    /** Types at the cursor, in place of the selection. */
    public void method_1867(String typed) {
        int start = Math.min(cursor, selectionEnd);
        int end = Math.max(cursor, selectionEnd);
        int room = maxLength - text.length() + (end - start);
        // The game strips characters not allowed in chat from typed text first; this stub keeps
        // them.
        String inserted = typed.length() > room ? typed.substring(0, Math.max(0, room)) : typed;
        String result = text.substring(0, start) + inserted + text.substring(end);
        if (!filter.test(result)) return;
        text = result;
        cursor = selectionEnd = start + inserted.length();
        changed();
    }

    public void method_1868(int color) {
        this.color = color;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Only these four shortcuts are handled; the game's field also handles cursor keys, Backspace
     * and Delete.
     */
    public boolean method_25404(class_11908 input) {
        String selected = text.substring(Math.min(cursor, selectionEnd), Math.max(cursor, selectionEnd));
        class_309 keyboard = class_310.method_1551().field_1774;
        if (input.isSelectAll()) {
            selectionEnd = 0;
            cursor = text.length();
        } else if (input.method_74242()) {
            keyboard.method_1455(selected);
        } else if (input.method_74244()) {
            keyboard.method_1455(selected);
            method_1867("");
        } else if (input.isPaste()) {
            method_1867(keyboard.method_1460());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // The game puts the cursor at the character under the pointer; here a click moves it to
        // the end.
        cursor = selectionEnd = text.length();
    }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    protected void method_47399(class_6382 builder) {}
}
