/*
 * Checks that the bound open-alerts key opens the alert list on the next client tick, just once
 * however many presses came before.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.gui.AlertListScreen;

class OpenListTest extends GameClient {
    @Test
    void boundKeyOpensTheListOnceAtTheNextTick() {
        Main.run("bind key.cosmic-chat-alerts.open_alerts K");
        Main.run("press K");
        Main.run("press K");
        // Two presses before any tick open nothing yet; the tick opens the list and logs a single
        // screen event.
        assertEquals(null, CLIENT.field_1755);
        CLIENT.tick();
        assertTrue(CLIENT.field_1755 instanceof AlertListScreen);
        assertEquals(List.of("[screen] Chat Alerts"), CLIENT.events);

        CLIENT.tick();
        // A second tick does not open the list again.
        assertEquals(1, CLIENT.events.size());
    }
}
