/*
 * Sends chat and game messages through the client and checks which alert sounds reach the event
 * log. Each matching, enabled alert plays its own sound.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.ChatAlert;

class ChatAlertTest extends GameClient {
    private static final String HARP = "[sound] play minecraft:block.note_block.harp volume ";

    @Test
    void matchingMessagesPlayEachAlertsSound() {
        ChatAlert loud = alert("Hello");
        // A volume of 3.5 is played at 2.0, per the first expected entry.
        loud.volume = 3.5f;
        ChatAlert regex = alert("h\\w+o");
        regex.useRegex = true;
        regex.soundId = "minecraft:block.bell.use";
        ChatAlert unknownSound = alert("hello");
        // An unknown sound id falls back to the harp, still at the alert's own volume of 0.5.
        unknownSound.soundId = "minecraft:no.such.sound";
        unknownSound.volume = 0.5f;
        // "HELLO" is case sensitive, so it misses "well hello"; the disabled alert never fires.
        alert("HELLO").caseSensitive = true;
        alert("hello").enabled = false;

        Main.run("chat well hello");
        assertEquals(List.of(HARP + "2.0", "[sound] play minecraft:block.bell.use volume 1.0", HARP + "0.5"),
                CLIENT.events);

        CLIENT.events.clear();
        Main.run("actionbar hello");
        // Action bar messages and a game message of only spaces set off nothing.
        Main.run("game    ");
        assertEquals(List.of(), CLIENT.events);
        Main.run("game HELLO");
        // Four alerts fire: the volume-capped, regex and unknown-sound alerts match regardless of
        // case, and the case-sensitive "HELLO" alert now matches exactly.
        assertEquals(4, CLIENT.events.size());
    }

    @Test
    void delayedAlertFiresSoundAndTextFromTheTickAfterItsDelay() throws InterruptedException {
        ChatAlert delayed = alert("boom");
        delayed.delaySeconds = 0.3f;
        delayed.showText = true;
        delayed.textTemplate = "Boom!";

        Main.run("chat boom");
        tickFor(150);
        // With a 0.3 s delay nothing fires by 150 ms; by 400 ms both the sound and the action bar
        // text have come through ticks.
        assertEquals(List.of(), CLIENT.events);
        tickFor(250);
        assertEquals(List.of(HARP + "1.0", "[actionbar] Boom!"), CLIENT.events);
    }
}
