/*
 * Checks that the alert config persists and that bad files still load. Edits made on screen are
 * saved to the file; a missing, empty, null-list or malformed file loads as an empty alert list.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.gui.AlertListScreen;

class ConfigTest extends GameClient {
    @Test
    void changesAreSavedAndReadBackAtTheNextStart() {
        CLIENT.method_1507(new AlertListScreen(null));
        click("+ New Alert");
        type("Text to match", "saved");
        click("Save");
        // The only row's toggle switches the alert off, and the next load from disk shows it.
        click("On");
        List<ChatAlert> read = ConfigManager.load().alerts;
        assertEquals(1, read.size());
        assertEquals("saved false", read.get(0).pattern + " " + read.get(0).enabled);
    }

    @Test
    void missingEmptyNullAndUnreadableFilesLoadAsFreshConfigs() throws Exception {
        Files.delete(CONFIG);
        assertEquals(List.of(), ConfigManager.load().alerts);
        // Loading with no file writes a new one.
        assertTrue(Files.exists(CONFIG));

        for (String json : new String[] {"", "{\"alerts\": null}", "{not json"}) {
            Files.writeString(CONFIG, json);
            assertEquals(List.of(), ConfigManager.load().alerts);
        }
        // After the loop the backup file holds the unreadable text.
        assertEquals("{not json", Files.readString(Path.of("config", "cosmic-chat-alerts.json.bak")));
        ConfigManager.save();
        // A config saved after the failures loads again as empty.
        assertEquals(List.of(), ConfigManager.load().alerts);
    }
}
