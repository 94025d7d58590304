// Stand-in game client's launcher (the game and its loader are served by no registry we reach). It
// loads the mod named by fabric.mod.json, ticks the client 20 times a second, and takes console
// commands from standard input; it prints what the player would see or hear.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Map<String, Integer> SHORTCUTS = Map.of("copy", GLFW.GLFW_KEY_C, "cut",
            GLFW.GLFW_KEY_X, "paste", GLFW.GLFW_KEY_V, "selectall", GLFW.GLFW_KEY_A);
    private static int printed;
    private static long waitUntil;

    private Main() {}

    /**
     * Unlike the game's launcher, which parses launch options and opens a window before running
     * the client, this one opens no window, ticks the client itself and reads commands from
     * standard input, which the game does not.
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            CLIENT.tick();
            flush();
            while (System.currentTimeMillis() >= waitUntil && !lines.isEmpty()) {
                String line = lines.take().strip();
                if (line.equals("quit")) return;
                try {
                    run(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e.getMessage());
                }
                flush();
            }
            Thread.sleep(50);
        }
    }

    /** Loads the lang file of the mod in fabric.mod.json, then creates and starts its client entrypoints. */
    public static void loadMods() throws Exception {
        // Only the one mod whose fabric.mod.json the class loader finds is loaded, with only its
        // en_us lang file, whereas the Fabric loader loads every mod it finds and the game reads
        // the lang files of the chosen language from all resource packs.
        JsonObject mod = readJson("fabric.mod.json").getAsJsonObject();
        JsonObject lang = readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").getAsJsonObject();
        lang.entrySet().forEach(e -> class_2561.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            // The class name is used as written and any adapter key is ignored; Fabric's loader
            // passes each entry through its language adapter, whose default one also accepts a
            // field or method after "::", a name that Class.forName here would reject.
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private static JsonElement readJson(String resource) throws Exception {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static void flush() {
        while (printed < CLIENT.events.size()) System.out.println(CLIENT.events.get(printed++));
    }

    /** Runs one console command. */
    public static void run(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "" -> { }
            case "chat" -> ClientReceiveMessageEvents.CHAT.invoker()
                    .onReceiveChatMessage(class_2561.method_43470(rest), null, null, null, Instant.now());
            case "game", "actionbar" -> ClientReceiveMessageEvents.GAME.invoker()
                    .onReceiveGameMessage(class_2561.method_43470(rest), words[0].equals("actionbar"));
            case "keys" -> CLIENT.keyBindings.forEach(k -> System.out.println(k.translationKey + ": "
                    + (k.boundKey == GLFW.GLFW_KEY_UNKNOWN ? "none" : Character.toString(k.boundKey))));
            case "bind" -> {
                String[] args = rest.split(" ");
                binding(args[0]).boundKey = keyCode(args[args.length - 1]);
            }
            case "press" -> {
                int code = keyCode(rest);
                CLIENT.keyBindings.stream().filter(k -> k.boundKey == code).forEach(class_304::press);
            }
            case "screen" -> printScreen();
            case "click" -> click(widget(rest), 0.5);
            case "slide" -> {
                String[] args = rest.split(" ");
                click(widget(args[0]), Double.parseDouble(args[1]));
            }
            case "type" -> {
                String[] args = rest.split(" ", 2);
                type(field(args[0]), args.length > 1 ? args[1] : "");
            }
            case "key" -> {
                String[] args = rest.split(" ");
                Integer key = SHORTCUTS.get(args[args.length - 1]);
                if (key == null) throw new IllegalArgumentException("no shortcut " + args[args.length - 1]);
                shortcut(field(args[0]), key);
            }
            case "esc" -> {
                if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25419();
            }
            case "clipboard" -> System.out.println(CLIENT.field_1774.method_1460());
            case "wait" -> waitUntil = System.currentTimeMillis() + Math.round(Double.parseDouble(rest) * 1000);
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private static class_304 binding(String name) {
        return CLIENT.keyBindings.stream().filter(k -> k.translationKey.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key binding " + name));
    }

    private static int keyCode(String key) {
        if (key.length() != 1 || !Character.isLetterOrDigit(key.charAt(0))) {
            throw new IllegalArgumentException("a key is one letter or digit");
        }
        return Character.toUpperCase(key.charAt(0));
    }

    /** Draws the open screen as one frame and returns what it drew. */
    public static class_332 frame() {
        class_332 context = new class_332();
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25394(context, -1, -1, 0f);
        return context;
    }

    /** The widgets of the open screen as a frame places them, depth first, rows of lists included. */
    public static List<class_339> widgets() {
        frame();
        return placedWidgets();
    }

    private static List<class_339> placedWidgets() {
        List<class_339> found = new ArrayList<>();
        if (CLIENT.field_1755 != null) collect(CLIENT.field_1755.children(), found);
        return found;
    }

    private static void collect(List<? extends class_364> elements, List<class_339> found) {
        for (class_364 element : elements) {
            if (element instanceof class_339 widget) found.add(widget);
            if (element instanceof class_4265<?> list) list.entries().forEach(row -> collect(row.method_25396(), found));
        }
    }

    private static class_339 widget(String number) {
        List<class_339> all = widgets();
        int n = Integer.parseInt(number.strip());
        if (n < 1 || n > all.size()) throw new IllegalArgumentException("no widget " + n);
        return all.get(n - 1);
    }

    private static class_342 field(String number) {
        if (widget(number) instanceof class_342 field) return field;
        throw new IllegalArgumentException("widget " + number + " is no text field");
    }

    /** A left click on the widget at that fraction of its width, through the screen's own mouse handling. */
    public static void click(class_339 widget, double fraction) {
        clickAt(widget.method_46426() + fraction * widget.method_25368(), widget.method_46427() + widget.method_25364() / 2.0);
    }

    /** A left click at that point, after a frame is drawn, through the screen's own mouse handling. */
    public static void clickAt(double x, double y) {
        frame();
        CLIENT.field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    /** Clicks the field, selects all and types the text, as a player does. */
    public static void type(class_342 field, String text) {
        click(field, 0.5);
        shortcut(field, GLFW.GLFW_KEY_A);
        field.method_1867(text);
    }

    /** Presses Ctrl and the letter in the field. */
    public static void shortcut(class_342 field, int letter) {
        field.method_25404(new class_11908(letter, GLFW.GLFW_MOD_CONTROL));
    }

    private static void printScreen() {
        if (CLIENT.field_1755 == null) {
            System.out.println("no screen");
            return;
        }
        System.out.println("== " + CLIENT.field_1755.field_22785.getString() + " ==");
        frame().texts.forEach(text -> System.out.println("  " + text));
        List<class_339> all = placedWidgets();
        for (int i = 0; i < all.size(); i++) {
            class_339 w = all.get(i);
            String kind = w instanceof class_4185 ? "button" : w instanceof class_342 ? "field"
                    : w instanceof class_357 ? "slider" : w instanceof class_4265 ? "list" : "widget";
            String shown = w instanceof class_342 field ? field.method_1882() : w.method_25369().getString();
            System.out.println(" " + (i + 1) + ". " + kind + " \"" + shown + "\""
                    + (w.field_22763 ? "" : " inactive") + (w.method_25370() ? " focused" : ""));
        }
    }
}
