/*
 * Walks the sound picker from the edit screen: searching, previewing, choosing with "Use Sound"
 * and leaving with Cancel, checked through widget labels and the logged play and stop events.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.gui.AlertListScreen;

class SoundPickerTest extends GameClient {
    @Test
    void searchPreviewAndUseSoundOrCancel() {
        CLIENT.method_1507(new AlertListScreen(null));
        click("+ New Alert");
        click("Sound: block.note_block.harp");
        assertEquals("Pick a Sound", title());
        // An upper-case search matches lower-case sound ids.
        type("Search sounds", "BELL");
        assertEquals(List.of("block.bell.use", "block.note_block.bell"),
                widgets("block.").stream().map(w -> w.method_25369().getString()).toList());

        CLIENT.events.clear();
        click("chime");
        click("block.bell.use");
        // Picking another sound stops the previous preview before the new one plays.
        assertEquals(List.of("[sound] play minecraft:block.note_block.chime volume 1.0",
                "[sound] stop minecraft:block.note_block.chime",
                "[sound] play minecraft:block.bell.use volume 1.0"), CLIENT.events.subList(0, 3));
        assertTrue(screenText().contains("Selected: block.bell.use"));
        click("Use Sound");
        assertEquals("New Alert", title());
        widget("Sound: block.bell.use");

        click("Sound: block.bell.use");
        click("levelup");
        click("Cancel");
        // Cancel stops the running preview and keeps the sound that was already chosen.
        assertEquals("[sound] stop minecraft:entity.player.levelup", CLIENT.events.get(CLIENT.events.size() - 2));
        widget("Sound: block.bell.use");

        // In a Turkish locale, lower-casing "I" does not give a plain "i", yet the search still
        // finds both pickup sounds. The locale is not restored afterwards.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        click("Sound: block.bell.use");
        type("Search sounds", "PICKUP");
        assertEquals(2, widgets("entity.").size());
    }
}
