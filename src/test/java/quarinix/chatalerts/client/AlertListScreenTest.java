/*
 * Checks the alert list screen: row order, the arrow buttons, enable toggles, sorting, deletion
 * with a confirmation screen, the empty state and leaving. Every reorder or toggle is checked
 * against the config loaded from disk, so each action must save at once.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.gui.AlertListScreen;

class AlertListScreenTest extends GameClient {
    private static List<String> saved() {
        // Lists the stored patterns in order, with " off" added to each disabled alert.
        return ConfigManager.load().alerts.stream().map(a -> a.pattern + (a.enabled ? "" : " off")).toList();
    }

    @Test
    void rowsMoveToggleSortAndDeleteWithConfirmation() {
        ChatAlert alpha = alert("alpha");
        alert("beta").name = "Beta alert";
        alert("gamma").enabled = false;
        CLIENT.method_1507(new AlertListScreen(null));
        assertTrue(screenText().contains("alpha\nBeta alert\ngamma"));
        // The first row has no usable up arrow and the last row no usable down arrow.
        assertFalse(widgets("▲").get(0).field_22763);
        assertFalse(widgets("▼").get(2).field_22763);

        // Moving the second row up swaps alpha and beta.
        Main.click(widgets("▲").get(1), 0.5);
        assertEquals(List.of("beta", "alpha", "gamma off"), saved());
        Main.click(widgets("On").get(0), 0.5);
        click("Sort disabled to bottom");
        // After beta, now first, is switched off, sorting brings alpha to the top and keeps beta
        // before gamma among the disabled rows.
        assertEquals(List.of("alpha", "beta off", "gamma off"), saved());

        Main.click(widgets("Delete").get(0), 0.5);
        assertEquals("Delete this alert?", title());
        // "No" returns without deleting anything.
        click("No");
        assertEquals(3, saved().size());
        Main.click(widgets("Delete").get(0), 0.5);
        click("Yes");
        assertEquals("Chat Alerts", title());
        assertEquals(List.of("beta off", "gamma off"), saved());
        // The deleted object itself leaves the in-memory list, not just a copy on disk.
        assertFalse(ConfigManager.get().alerts.contains(alpha));

        Main.click(widgets("Delete").get(0), 0.5);
        click("Yes");
        Main.click(widgets("Delete").get(0), 0.5);
        click("Yes");
        assertTrue(screenText().contains("No alerts yet"));

        click("+ New Alert");
        assertEquals("New Alert", title());
        click("Cancel");
        assertEquals("Chat Alerts", title());
        assertEquals(List.of(), saved());
        click("Done");
        // The list was opened with a null parent, so Done leaves no screen open.
        assertNull(CLIENT.field_1755);
    }
}
