// Stand-in for the game's slider (the game is served by no registry we reach): a click sets the
// value, 0 to 1, from the pointer's x; a change applies the value and updates the message.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, (click.comp_4798() - method_46426()) / method_25368()));
        if (old != field_22753) {
            method_25344();
            method_25346();
        }
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    protected void method_47399(class_6382 builder) {}
}
