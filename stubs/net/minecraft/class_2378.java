// Stand-in for the game's registry (the game is served by no registry we reach).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    void register(class_2960 id, T value) {
        entries.put(id, value);
    }

    /** The value under this id, or null. */
    public T method_63535(class_2960 id) {
        return entries.get(id);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}
