/*
 * Checks what starting the mod leaves in place: a config file, an unbound key binding for opening
 * the alert list, and handlers for both chat and game messages.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.class_304;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends GameClient {
    @Test
    void startCreatesConfigRegistersUnboundKeyAndMessageHandlers() {
        assertTrue(Files.exists(CONFIG));
        // The first registered binding is expected to be the open-alerts key, still unbound.
        class_304 key = CLIENT.keyBindings.get(0);
        assertEquals("key.cosmic-chat-alerts.open_alerts", key.translationKey);
        assertEquals(GLFW.GLFW_KEY_UNKNOWN, key.boundKey);

        alert("hello");
        Main.run("chat hello there");
        Main.run("game hello again");
        // One alert gives one sound per message, so both message kinds reach the matcher.
        assertEquals(2, CLIENT.events.size());
    }

}
