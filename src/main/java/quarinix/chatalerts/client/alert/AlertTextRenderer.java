package quarinix.chatalerts.client.alert;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import quarinix.chatalerts.client.config.TextAlertType;

/**
 * Displays the alert's text via the user-selected vanilla UI channel:
 *
 * <ul>
 *   <li>{@link TextAlertType#TITLE}: large text in the center of the screen</li>
 *   <li>{@link TextAlertType#SUBTITLE}: smaller text shown as a subtitle under a blank title</li>
 *   <li>{@link TextAlertType#ACTIONBAR}: small text above the hotbar</li>
 * </ul>
 *
 * <p>These are vanilla client UI surfaces — rendering is sent only to the local
 * player's own screen and never broadcast to the server.</p>
 *
 * <p>Display duration is specified in seconds and converted to Minecraft ticks
 * internally. Fade-in/fade-out ticks for the title/subtitle channels are derived
 * from the duration using short-duration heuristics (see {@link #computeTitleTicks}).</p>
 */
@Environment(EnvType.CLIENT)
public final class AlertTextRenderer {

	// Whether the vanilla title display has been primed with a blank title this session.
	private static volatile boolean titleSystemReady = false;

	// Pending deferred title — fired from tick() once its time has come.
	private static volatile String pendingTitleText = null;
	/**
	 * show() overwrites these timings together with pendingTitleText, so the defaults are never
	 * what tick() fires with.
	 */
	private static volatile int pendingTitleFadeIn = 0;
	private static volatile int pendingTitleStay = 60;
	private static volatile int pendingTitleFadeOut = 0;
	/**
	 * -1 means nothing is scheduled. The value is only read while pendingTitleText is non-null.
	 */
	private static volatile long pendingTitleFireMs = -1L;

	// Pending deferred subtitle — fired from tick() once its time has come.
	private static volatile String pendingSubtitleText = null;
	private static volatile int pendingSubtitleFadeIn = 0;
	private static volatile int pendingSubtitleStay = 60;
	private static volatile int pendingSubtitleFadeOut = 0;
	private static volatile long pendingSubtitleFireMs = -1L;

	// Current action-bar text and its expiry millis
	private static volatile class_2561 overlayText = null;
	/**
	 * A value of 0 or less means no alert owns the action bar. tick() then leaves the action bar
	 * untouched, so text from other sources is not cleared.
	 */
	private static volatile long overlayUntilMs = -1L;

	private AlertTextRenderer() {}

	/**
	 * Called every client tick. Fires deferred title/subtitle and clears expired
	 * action-bar text.
	 */
	public static void tick() {
		// Wall-clock millis, not tick counts, so a change of the system clock shifts pending fires
		// and expiry.
		long now = System.currentTimeMillis();

		// Fire the pending title once its scheduled time has passed.
		if (pendingTitleText != null && now >= pendingTitleFireMs) {
			String t = pendingTitleText;
			// The pending slot is cleared before showing, so each deferred title fires exactly
			// once.
			pendingTitleText = null;
			doShowTitle(t, pendingTitleFadeIn, pendingTitleStay, pendingTitleFadeOut);
		}

		if (pendingSubtitleText != null && now >= pendingSubtitleFireMs) {
			String t = pendingSubtitleText;
			pendingSubtitleText = null;
			doShowSubtitle(t, pendingSubtitleFadeIn, pendingSubtitleStay, pendingSubtitleFadeOut);
		}

		// While active, the text is re-sent every tick until overlayUntilMs. After that an empty
		// text is sent once and the slot is reset.
		if (overlayUntilMs > 0) {
			class_310 client = class_310.method_1551();
			if (client == null || client.field_1705 == null) return;

			if (now >= overlayUntilMs) {
				client.field_1705.method_1758(class_2561.method_43473(), false);
				overlayUntilMs = -1;
				overlayText = null;
			} else if (overlayText != null) {
				client.field_1705.method_1758(overlayText, false);
			}
		}
	}

	/**
	 * Displays an alert using the requested channel.
	 *
	 * @param type             where on the screen to render the text
	 * @param text             fully-resolved text (capture groups already substituted)
	 * @param durationSeconds  how long the text should remain visible (converted to ticks)
	 */
	public static void show(TextAlertType type, String text, float durationSeconds) {
		if (type == null || text == null || text.isBlank()) return;
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1705 == null) return;

		switch (type) {
			case TITLE: {
				int[] ticks = computeTitleTicks(durationSeconds);
				// titleSystemReady is shared with SUBTITLE, so priming happens once per session
				// for whichever channel is used first. The real text is then fired by tick() after
				// 100 ms.
				if (!titleSystemReady) {
					// First use: show a brief blank title, then fire the real text ~100ms later.
					client.field_1705.method_34001(0, 2, 0);
					client.field_1705.method_34004(class_2561.method_43470(" "));
					titleSystemReady = true;
					pendingTitleText = text;
					pendingTitleFadeIn = ticks[0];
					pendingTitleStay = ticks[1];
					pendingTitleFadeOut = ticks[2];
					pendingTitleFireMs = System.currentTimeMillis() + 100;
				} else {
					doShowTitle(text, ticks[0], ticks[1], ticks[2]);
				}
				break;
			}

			case SUBTITLE: {
				// Vanilla subtitle is rendered only during an active title, so a
				// one-space primary title is shown alongside it.
				int[] ticks = computeTitleTicks(durationSeconds);
				if (!titleSystemReady) {
					client.field_1705.method_34001(0, 2, 0);
					client.field_1705.method_34004(class_2561.method_43470(" "));
					titleSystemReady = true;
					pendingSubtitleText = text;
					pendingSubtitleFadeIn = ticks[0];
					pendingSubtitleStay = ticks[1];
					pendingSubtitleFadeOut = ticks[2];
					pendingSubtitleFireMs = System.currentTimeMillis() + 100;
				} else {
					doShowSubtitle(text, ticks[0], ticks[1], ticks[2]);
				}
				break;
			}

			case ACTIONBAR: {
				class_2561 display = class_2561.method_43470(text);
				overlayText = display;
				// For example, 2.5 s keeps the text until now + 2500 ms. A duration of 0 or less
				// is cleared on the next tick.
				overlayUntilMs = System.currentTimeMillis() + Math.round(durationSeconds * 1000f);
				client.field_1705.method_1758(display, false);
				break;
			}
		}
	}

	/**
	 * Derives fade-in and fade-out tick counts from the total display duration.
	 *
	 * <ul>
	 *   <li>&lt; 1 s  → no fade (instant appear / instant disappear)</li>
	 *   <li>1–3 s     → 5-tick fade in, 5-tick fade out</li>
	 *   <li>≥ 3 s     → 10-tick fade in, 10-tick fade out</li>
	 * </ul>
	 * <p>The stay phase (solid, fully-visible) is whatever remains after the fades,
	 * with a minimum of 1 tick.
	 */
	private static int[] computeTitleTicks(float durationSeconds) {
		// Worked examples: 2.5 s gives 50 ticks, split 5/40/5; 1.2 s gives 24 ticks, split 5/14/5;
		// 0.3 s gives 6 ticks with no fade. Zero or a negative duration gives a single tick of
		// stay.
		int totalTicks = Math.max(1, Math.round(durationSeconds * 20f));
		int fadeIn, fadeOut;
		if (durationSeconds < 1.0f) {
			fadeIn = 0; fadeOut = 0;
		} else if (durationSeconds < 3.0f) {
			fadeIn = 5; fadeOut = 5;
		} else {
			fadeIn = 10; fadeOut = 10;
		}
		// Ensure fades don't consume the entire duration.
		if (fadeIn + fadeOut >= totalTicks) {
			fadeIn = 0;
			fadeOut = 0;
		}
		int stay = Math.max(1, totalTicks - fadeIn - fadeOut);
		return new int[]{ fadeIn, stay, fadeOut };
	}

	private static void doShowTitle(String text, int fadeIn, int stay, int fadeOut) {
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1705 == null) return;
		client.field_1705.method_34001(fadeIn, stay, fadeOut);
		client.field_1705.method_34004(class_2561.method_43470(text));
	}

	private static void doShowSubtitle(String text, int fadeIn, int stay, int fadeOut) {
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1705 == null) return;
		client.field_1705.method_34001(fadeIn, stay, fadeOut);
		client.field_1705.method_34004(class_2561.method_43470(" "));
		client.field_1705.method_34002(class_2561.method_43470(text));
	}
}
