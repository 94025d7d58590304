/*
 * Drives the alert edit screen the way a player would, by clicking labelled widgets and typing
 * into fields. It then checks the screen text, the field colour, the client's event log, the
 * clipboard and the config read back from disk. Each test begins from the GameClient reset, so it
 * starts with no screen, no alerts and an empty log; most tests reach the editor through "+ New
 * Alert" on the list.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_342;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.config.TextAlertType;
import quarinix.chatalerts.client.gui.AlertEditScreen;
import quarinix.chatalerts.client.gui.AlertListScreen;
import quarinix.chatalerts.client.share.AlertShareManager;

class AlertEditScreenTest extends GameClient {
    /**
     * Origin of the format-code palette, used to compute the click points in the palette test.
     */
    private static final int PALETTE_X = 589;
    private static final int PALETTE_Y = 34;

    /**
     * The list is opened with a null parent, and "+ New Alert" then leads to the editor titled
     * "New Alert".
     */
    private static void openNewAlert() {
        CLIENT.method_1507(new AlertListScreen(null));
        click("+ New Alert");
    }

    @Test
    void everyFieldIsSavedAfterChecksAndANewAlertJoinsOnlyOnSave() throws Exception {
        openNewAlert();
        type("Name", "Boss");
        click("Save");
        // An empty pattern blocks Save with a message; the screen stays open.
        assertTrue(screenText().contains("The pattern can't be empty"));
        click("Regex: Off");
        class_342 pattern = type("Text to match", "boss (");
        // "boss (" leaves a group unclosed, so Java's regex parser rejects it; the field is
        // expected to take this error colour and show a hint.
        assertEquals(0xFFFF5555, pattern.color);
        assertTrue(screenText().contains("Invalid regex"));
        click("Save");
        // Save with a bad regex also keeps the editor open, and nothing reaches the alert list, so
        // a new alert joins the list only on a successful save.
        assertEquals("New Alert", title());
        assertEquals(List.of(), ConfigManager.get().alerts);

        type("Text to match", "boss (\\w+)");
        assertNotEquals(0xFFFF5555, pattern.color);
        click("Case sensitive: Off");
        CLIENT.events.clear();
        // The slider click at a quarter of its width gives volume 0.5. The preview is delayed:
        // nothing is logged after 200 ms, and the sound plays once by 400 ms.
        Main.click(widget("Volume: 100%"), 0.25);
        tickFor(200);
        assertEquals(List.of(), CLIENT.events);
        tickFor(200);
        assertEquals(List.of("[sound] play minecraft:block.note_block.harp volume 0.5"), CLIENT.events);
        click("Reset");
        click("Test Sound");
        // Index 1 because the delayed slider preview is entry 0; after Reset the test sound plays
        // at 1.0.
        assertEquals("[sound] play minecraft:block.note_block.harp volume 1.0", CLIENT.events.get(1));
        click("Show text: Off");
        // One click moves "Action bar" on to TITLE, which is the value saved below.
        click("Show as: Action bar");
        // The halfway click on the Duration slider is saved as 5.05 seconds.
        Main.click(widget("Duration"), 0.5);
        type("Text (", "Boss $1");
        type("Delay", "2.5");
        // Toggling turns the alert off, hence the final "false" in the saved flags.
        click("Enabled: On");
        // This call leaves the editor; the asserts below show it returns to the list and saves the
        // alert.
        CLIENT.field_1755.method_25419();

        assertEquals("Chat Alerts", title());
        ChatAlert saved = ConfigManager.load().alerts.get(0);
        // The flags are useRegex, caseSensitive and enabled. Volume went back to 1.0 through
        // Reset, and 2.5 is the typed delay.
        assertEquals(List.of("Boss", "boss (\\w+)", "true true false", "1.0 2.5 5.05", "TITLE Boss $1"),
                List.of(saved.name, saved.pattern, saved.useRegex + " " + saved.caseSensitive + " " + saved.enabled,
                        saved.volume + " " + saved.delaySeconds + " " + saved.textDurationSeconds,
                        saved.textType + " " + saved.textTemplate));

        click("Edit");
        type("Name", "Changed");
        // Cancel throws away the edited name, so the stored alert keeps "Boss".
        click("Cancel");
        assertEquals("Boss", ConfigManager.get().alerts.get(0).name);
    }

    @Test
    void paletteTypesCodesIntoTheLastFocusedFieldAndCopyKeepsSectionSigns() {
        openNewAlert();
        class_342 name = type("Name", "");
        // The clicks land at (594, 103) and then (608, 133). The assert expects their two codes
        // appended in click order to Name, the field focused last, and Name is expected to stay
        // focused.
        Main.clickAt(PALETTE_X + 5, PALETTE_Y + 10 + 3 * 18 + 5);
        Main.clickAt(PALETTE_X + 14 + 5, PALETTE_Y + 94 + 5);
        assertEquals("§c§o", name.method_1882());
        assertTrue(name.method_25370());

        // Select all then cut moves the codes, section signs included, to the clipboard and
        // empties the field.
        Main.shortcut(name, GLFW.GLFW_KEY_A);
        Main.shortcut(name, GLFW.GLFW_KEY_X);
        assertEquals("§c§o", CLIENT.field_1774.method_1460());
        assertEquals("", name.method_1882());
        class_342 pattern = type("Text to match", "§ehi");
        Main.shortcut(pattern, GLFW.GLFW_KEY_A);
        // Copying from the pattern field also keeps the section sign.
        Main.shortcut(pattern, GLFW.GLFW_KEY_C);
        assertEquals("§ehi", CLIENT.field_1774.method_1460());
    }

    @Test
    void exportCopiesTheUnsavedAlertAsOneLineOfJson() throws Exception {
        ChatAlert alert = alert("loot");
        alert.textType = TextAlertType.SUBTITLE;
        // The alert is already in the config before the editor opens on it.
        CLIENT.method_1507(new AlertEditScreen(new AlertListScreen(null), alert, false));
        type("Name", "Loot drop");
        click("Export");

        String code = CLIENT.field_1774.method_1460();
        // The export is a single line, so it can be pasted as one code.
        assertFalse(code.contains("\n"));
        ChatAlert copy = AlertShareManager.fromExportString(code);
        assertEquals("Loot drop loot SUBTITLE", copy.name + " " + copy.pattern + " " + copy.textType);
        assertTrue(screenText().contains("Copied to clipboard"));
        // Export uses the edited values without writing them to the alert, which keeps its default
        // empty name.
        assertEquals("", alert.name);
    }

    @Test
    void delayFieldTakesOnlyNumbersAndShowsAReadableHint() {
        openNewAlert();
        class_342 delay = type("Delay", "abc");
        // Non-numeric text is refused, leaving the field at "0".
        assertEquals("0", delay.method_1882());
        type("Delay", "1.5");
        // Adding ".5" to "1.5" would give a second decimal point, so the text stays unchanged.
        delay.method_1867(".5");
        assertEquals("1.5", delay.method_1882());
        assertTrue(screenText().contains("1.5s"));
        type("Delay", "90");
        // 90 seconds is shown as minutes and seconds.
        assertTrue(screenText().contains("1m 30s"));
    }
}
