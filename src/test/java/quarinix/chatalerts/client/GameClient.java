package quarinix.chatalerts.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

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

    protected static void chat(String text) {
        ClientReceiveMessageEvents.CHAT.invoker()
                .onReceiveChatMessage(class_2561.method_43470(text), null, null, null, Instant.now());
    }

    protected static void game(String text, boolean overlay) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(text), overlay);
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

    protected static void clickAt(double x, double y) {
        Main.frame();
        CLIENT.field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    protected static void key(class_342 field, int letter) {
        field.method_25404(new class_11908(letter, GLFW.GLFW_MOD_CONTROL));
    }

    /** Clicks the field, selects all and types, as a player does. */
    protected static class_342 type(String label, String text) {
        class_342 field = (class_342) widget(label);
        Main.click(field, 0.5);
        key(field, GLFW.GLFW_KEY_A);
        field.method_1867(text);
        return field;
    }

    protected static String screenText() {
        return String.join("\n", Main.frame().texts);
    }

    protected static String title() {
        return CLIENT.field_1755 == null ? null : CLIENT.field_1755.field_22785.getString();
    }
}
