/*
 * Tests importing alerts from export codes, both through the list screen's import flow and through
 * the share manager directly. An import is given a fresh id and defaults for missing fields; bad
 * codes raise an AlertImportException whose message the screen shows.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.config.TextAlertType;
import quarinix.chatalerts.client.gui.AlertListScreen;
import quarinix.chatalerts.client.share.AlertShareManager;

class ImportTest extends GameClient {
    /**
     * The exact message shown for a code that is not a valid alert object.
     */
    private static final String INVALID = "Invalid format — is this a valid alert export code?";

    @Test
    void aPastedCodeAddsTheAlertAndABadCodeShowsItsError() {
        CLIENT.method_1507(new AlertListScreen(null));
        click("Import Alert");
        // The first click opens the import screen; the second submits the empty field.
        click("Import Alert");
        assertTrue(screenText().contains("Import code is empty"));
        type("Export code", "{not json");
        click("Import Alert");
        assertTrue(screenText().contains(INVALID));
        // A failed import adds nothing.
        assertEquals(List.of(), ConfigManager.get().alerts);

        // Surrounding spaces and a newline are accepted. The code carries only id, name and
        // pattern.
        type("Export code", " {\"id\":\"same\",\"name\":\"GG\",\"pattern\":\"gg\"}\n");
        click("Import Alert");
        assertEquals("Chat Alerts", title());
        assertTrue(screenText().contains("GG"));
        ChatAlert imported = ConfigManager.load().alerts.get(0);
        // The imported alert gets a new id instead of the one in the code, and the missing fields
        // take the defaults listed below.
        assertNotEquals("same", imported.id);
        assertEquals("gg minecraft:block.note_block.harp 1.0 3.0 ACTIONBAR",
                imported.pattern + " " + imported.soundId + " " + imported.volume + " "
                        + imported.textDurationSeconds + " " + imported.textType);
    }

    @Test
    void exportThenImportKeepsTheFieldsAndNullCodesAreRefused() throws Exception {
        ChatAlert alert = ChatAlert.createDefault();
        alert.pattern = "a\"b";
        alert.useRegex = true;
        alert.volume = 0f;
        alert.delaySeconds = 2f;
        alert.showText = true;
        alert.textType = TextAlertType.TITLE;
        alert.textTemplate = "<$1>";
        // The round trip covers a quote in the pattern and a zero volume.
        ChatAlert copy = AlertShareManager.fromExportString(AlertShareManager.toExportString(alert));
        assertNotEquals(alert.id, copy.id);
        // Only the id changes on import, so once it is copied back both exports must be identical.
        copy.id = alert.id;
        assertEquals(AlertShareManager.toExportString(alert), AlertShareManager.toExportString(copy));

        // A JSON null, a blank code and an array are all refused.
        for (String code : new String[] {"null", "  ", "[1]"}) {
            assertThrows(AlertShareManager.AlertImportException.class, () -> AlertShareManager.fromExportString(code));
        }
        assertEquals(INVALID, assertThrows(AlertShareManager.AlertImportException.class,
                () -> AlertShareManager.fromExportString("null")).getMessage());
    }
}
