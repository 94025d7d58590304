// Stand-in for the game client (the game is served by no registry we reach). It holds one open
// screen in an 854 x 480 window, its key bindings, and the sound manager, HUD and keyboard, and it
// keeps a log of what the player would see or hear, for the console client and the tests to read.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<class_304> keyBindings = new CopyOnWriteArrayList<>();
    public final int width = 854;
    public final int height = 480;

    public class_437 field_1755;
    public final class_329 field_1705 = new class_329(events);
    public final class_309 field_1774 = new class_309();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144(events);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Opens a screen, running its init with the window size; null closes the open one. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
        events.add("[screen] " + (screen == null ? "none" : screen.field_22785.getString()));
    }

    /** One client tick: the open screen ticks, then the END_CLIENT_TICK listeners run. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
