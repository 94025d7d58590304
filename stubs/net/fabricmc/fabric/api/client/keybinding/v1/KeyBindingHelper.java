// Stand-in for Fabric API's key binding helper (served by no registry we reach).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** Makes the binding known to the client, which then counts presses of its key. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310.method_1551().keyBindings.add(keyBinding);
        return keyBinding;
    }
}
