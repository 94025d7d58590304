/*
 * Covers the recent chat lines kept from incoming messages. They feed the picker on the edit
 * screen, newest first, and a chosen line fills the pattern field.
 */
package quarinix.chatalerts.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.alert.ChatHistory;
import quarinix.chatalerts.client.gui.AlertListScreen;

class ChatHistoryTest extends GameClient {
    @Test
    void aHistoryLineClickedOnTheEditScreenBecomesThePattern() {
        Main.run("chat first line");
        Main.run("game second line");
        CLIENT.method_1507(new AlertListScreen(null));
        click("+ New Alert");
        click("From chat history");
        assertEquals("Pick a Chat Line", title());
        assertEquals(List.of("second line", "first line", "Cancel"),
                widgets("").stream().skip(1).map(w -> w.method_25369().getString()).toList());

        click("first line");
        assertEquals("New Alert", title());
        assertEquals("first line", ((net.minecraft.class_342) widget("Text to match")).method_1882());
    }

    @Test
    void historySkipsBlanksAndRepeatsAndKeepsTheNewestHundred() {
        // A blank line is dropped, and then "a" after "a" counts as a repeat; the later "a" after
        // "b" is kept.
        for (String line : new String[] {"a", " ", "a", "b", "a"}) ChatHistory.record(line);
        assertEquals(List.of("a", "b", "a"), ChatHistory.recent());

        for (int i = 0; i < 105; i++) ChatHistory.record("m" + i);
        List<String> recent = ChatHistory.recent();
        // The three earlier lines plus 105 new ones make 108, and only the newest 100 are kept:
        // m104 down to m5.
        assertEquals(100, recent.size());
        assertEquals("m104", recent.get(0));
        assertEquals("m5", recent.get(99));
    }
}
