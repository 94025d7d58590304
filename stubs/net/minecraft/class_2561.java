// Stand-in for the game's text (the game is served by no registry we reach): a literal or a
// translatable key with arguments, then appended literals. Translations come from the loaded lang
// files; a key with none shows as itself.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_2561 {
    public static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    private final StringBuilder appended = new StringBuilder();

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public class_2561 method_27693(String text) {
        appended.append(text);
        return this;
    }

    /** Formatting changes how a text is drawn, and the stand-in draws nothing. */
    public class_2561 method_27692(class_124 format) {
        return this;
    }

    public String getString() {
        return (key == null ? literal : translate()) + appended;
    }

    private String translate() {
        String pattern = TRANSLATIONS.getOrDefault(key, key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        return String.format(pattern, shown);
    }
}
