package quarinix.chatalerts.client.alert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.TextAlertType;

/**
 * Holds per-alert pending fires for alerts configured with a non-zero delay.
 *
 * <p>When the timer expires, the sound is played and the text is pushed via
 * {@link AlertTextRenderer}.</p>
 */
@Environment(EnvType.CLIENT)
public final class DelayedAlertScheduler {

	private DelayedAlertScheduler() {}

	@Environment(EnvType.CLIENT)
	private record Pending(
		long fireAtMillis,
		String soundId,
		float volume,
		boolean showText,
		TextAlertType textType,
		String resolvedText,
		float textDurationSeconds
	) {}

	/**
	 * Entries due on the same tick fire in insertion order. Entries with different delays can fire
	 * in a different order than they were queued.
	 */
	private static final List<Pending> PENDING = new ArrayList<>();

	/**
	 * Enqueues an alert to fire sound + text {@code delaySeconds} from now.
	 *
	 * @param alert        source alert (provides soundId, volume, textType, etc.)
	 * @param resolvedText text with capture groups already substituted
	 * @param delaySeconds how long to wait before playing
	 */
	public static void schedule(ChatAlert alert, String resolvedText, float delaySeconds) {
		// For example, a delay of 1.5 s sets fireAt to now + 1500. The entry fires on the first
		// tick at or after that time.
		long fireAt = System.currentTimeMillis() + Math.round(delaySeconds * 1000f);
		// Field values are copied out of the alert now, so editing the alert later does not change
		// a fire that is already queued.
		PENDING.add(new Pending(
			fireAt,
			alert.soundId,
			alert.volume,
			alert.showText,
			alert.textType,
			resolvedText,
			alert.textDurationSeconds
		));
	}

	/** Called from {@code END_CLIENT_TICK}. Fires any pending items whose time has come. */
	public static void tick() {
		if (PENDING.isEmpty()) return;
		long now = System.currentTimeMillis();
		Iterator<Pending> it = PENDING.iterator();
		while (it.hasNext()) {
			Pending p = it.next();
			if (now >= p.fireAtMillis()) {
				AlertSoundPlayer.play(p.soundId(), p.volume());
				if (p.showText() && p.resolvedText() != null && !p.resolvedText().isBlank()) {
					AlertTextRenderer.show(p.textType(), p.resolvedText(), p.textDurationSeconds());
				}
				// Removal goes through the iterator, after firing. Calling PENDING.remove inside
				// this loop would throw ConcurrentModificationException.
				it.remove();
			}
		}
	}

	/** Clears all pending items without firing them. */
	public static void clear() {
		PENDING.clear();
	}
}
