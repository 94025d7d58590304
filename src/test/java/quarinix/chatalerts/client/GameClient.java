package quarinix.chatalerts.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

import quarinix.chatalerts.client.alert.ChatHistory;
import quarinix.chatalerts.client.alert.DelayedAlertScheduler;
import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;

/**
 * The mod started once per JVM on the stand-in client, from an empty game directory, as the host
 * starts it; before each test the open screen, the alerts, the chat history, pending alerts and the
 * client's log are cleared. Widgets are found by the start of their message.
 */
public abstract class GameClient {
    protected static final class_310 CLIENT = class_310.method_1551();
    protected static final Path CONFIG = Path.of("config", "cosmic-chat-alerts.json");
    private static boolean started;

    @BeforeEach
    void startAndReset() throws Exception {
        if (!started) {
            if (Files.exists(CONFIG.getParent())) {
                try (Stream<Path> files = Files.walk(CONFIG.getParent())) {
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            Main.loadMods();
            started = true;
        }
        CLIENT.method_1507(null);
        ConfigManager.get().alerts.clear();
        ChatHistory.clear();
        DelayedAlertScheduler.clear();
        CLIENT.events.clear();
    }

    protected static ChatAlert alert(String pattern) {
        ChatAlert alert = ChatAlert.createDefault();
        alert.pattern = pattern;
        ConfigManager.get().alerts.add(alert);
        return alert;
    }

    protected static void tickFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            CLIENT.tick();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    protected static List<class_339> widgets(String label) {
        return Main.widgets().stream().filter(w -> w.method_25369().getString().startsWith(label)).toList();
    }

    protected static class_339 widget(String label) {
        List<class_339> found = widgets(label);
        if (found.isEmpty()) throw new AssertionError("no widget " + label + " on " + screenText());
        return found.get(0);
    }

    protected static void click(String label) {
        Main.click(widget(label), 0.5);
    }

    /** Clicks the field, selects all and types, as a player does. */
    protected static class_342 type(String label, String text) {
        class_342 field = (class_342) widget(label);
        Main.type(field, text);
        return field;
    }

    protected static String screenText() {
        return String.join("\n", Main.frame().texts);
    }

    protected static String title() {
        return CLIENT.field_1755 == null ? null : CLIENT.field_1755.field_22785.getString();
    }
}
