// Stand-in for the game's clickable widget (the game is served by no registry we reach): bounds,
// message, active and focused flags; a left click inside an active widget runs its on-click.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
    public boolean field_22763 = true;
    private int x;
    private int y;
    private int width;
    private int height;
    private class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }
    public boolean method_25370() { return focused; }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_55444(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        method_48229(x, y);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Unlike the game, which also needs the widget to be visible and plays the button click
        // sound before the on-click, this stub has no visibility flag and plays no sound.
        if (!field_22763 || click.method_74245() != 0 || !isMouseOver(click.comp_4798(), click.comp_4799())) {
            return false;
        }
        method_25348(click, doubled);
        return true;
    }

    public void method_25348(class_11909 click, boolean doubled) {}

    protected abstract void method_47399(class_6382 builder);

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }
}
