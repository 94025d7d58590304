/*
 * Tests on-screen text alerts: templates filled from regex groups, a blank title sent first,
 * delayed title text, and the action bar cleared once its duration runs out.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.TextAlertType;

class TextAlertTest extends GameClient {
    private static final String HARP = "[sound] play minecraft:block.note_block.harp volume 1.0";

    @Test
    void textAlertsFillCaptureGroupsPrimeTheTitleAndClearTheActionBar() throws InterruptedException {
        ChatAlert title = alert("(\\w+) joined");
        title.useRegex = true;
        title.showText = true;
        title.textType = TextAlertType.TITLE;
        title.textTemplate = "Hi $1";
        ChatAlert bar = alert("joined");
        bar.showText = true;
        bar.textTemplate = "Seen $1";
        bar.textDurationSeconds = 0.3f;

        Main.run("chat Bob joined");
        // The regex alert first logs a blank title with 0/2/0 timings. The substring alert has no
        // groups, so "$1" stays as written.
        assertEquals(List.of(HARP, "[title]   (0/2/0)", HARP, "[actionbar] Seen $1"), CLIENT.events);
        CLIENT.events.clear();
        tickFor(30);
        assertEquals(List.of(), CLIENT.events);
        tickFor(130);
        // The title text arrives by the time about 160 ms of ticking has run, with 10/40/10
        // timings.
        assertEquals(List.of("[title] Hi Bob (10/40/10)"), CLIENT.events);
        tickFor(250);
        // After the 0.3 s duration, an empty action bar text clears the bar.
        assertEquals(List.of("[title] Hi Bob (10/40/10)", "[actionbar] "), CLIENT.events);

        CLIENT.events.clear();
        title.textType = TextAlertType.SUBTITLE;
        bar.enabled = false;
        Main.run("chat Ann joined");
        // A subtitle goes out after a blank title that uses the current 10/40/10 timings.
        assertEquals(List.of(HARP, "[title]   (10/40/10)", "[subtitle] Hi Ann"), CLIENT.events);
    }
}
