/*
 * Checks that the title fade timings grow with the requested duration, by reading the client's
 * event log.
 */
package quarinix.chatalerts.client.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.TextAlertType;

class AlertTextRendererTest {
    @Test
    void titleFadesDependOnTheDuration() throws InterruptedException {
        // This class does not extend GameClient, so nothing clears the log before the test.
        List<String> log = class_310.method_1551().events;
        AlertTextRenderer.show(TextAlertType.TITLE, "short", 0.5f);
        Thread.sleep(120);
        AlertTextRenderer.tick();
        AlertTextRenderer.show(TextAlertType.TITLE, "medium", 1.2f);
        AlertTextRenderer.show(TextAlertType.TITLE, "long", 3f);
        // A 0.5 s title gives 0/10/0, 1.2 s gives 5/14/5 and 3 s gives 10/40/10. The blank 0/2/0
        // title comes first, and "short" is logged after the tick.
        assertEquals(List.of("[title]   (0/2/0)", "[title] short (0/10/0)", "[title] medium (5/14/5)",
                "[title] long (10/40/10)"), log);
    }
}
