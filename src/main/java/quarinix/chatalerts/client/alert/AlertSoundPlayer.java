package quarinix.chatalerts.client.alert;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import quarinix.chatalerts.client.CosmicChatAlertsClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the configured sound for an alert. Resolves sound ids against the vanilla
 * sound event registry; falls back to a default sound if the id is unknown so a
 * misconfigured alert never goes silent.
 */
@Environment(EnvType.CLIENT)
public final class AlertSoundPlayer {

	private static final Logger LOGGER = LoggerFactory.getLogger(CosmicChatAlertsClient.MOD_ID + "/sound");

	public static final String DEFAULT_SOUND_ID = "minecraft:block.note_block.harp";

	private AlertSoundPlayer() {}

	/**
	 * Plays the sound at the specified volume on the client's master category.
	 * Uses {@link class_1109#method_4757} so playback is client-side and never
	 * reaches other players or the server.
	 *
	 * @param soundId Minecraft sound event id, e.g. {@code minecraft:block.note_block.harp}
	 * @param volume  gain multiplier; clamped to {@code [0.0, 2.0]}
	 */
	public static void play(String soundId, float volume) {
		class_3414 event = resolve(soundId);
		if (event == null) {
			// An unresolved or blank id falls back to field_15114 rather than skipping playback,
			// so the alert stays audible.
			event = class_3417.field_15114.comp_349();
		}
		class_310 client = class_310.method_1551();
		// When the client or method_1483 is unavailable, nothing plays and no error is raised.
		if (client == null || client.method_1483() == null) return;

		// Examples: volume 3.5 plays at 2.0, and -1 plays at 0, which is silent.
		float clampedVolume = Math.max(0f, Math.min(2f, volume));
		// pitch 1.0
		client.method_1483().method_4873(class_1109.method_4757(event, 1.0f, clampedVolume));
	}

	// Currently-playing preview sound (if any), so a new preview stops the previous one.
	private static class_1109 currentPreview = null;

	/**
	 * Plays a preview of the sound. Unlike {@link #play}, this keeps a reference so
	 * it can be stopped via {@link #stopPreview()}.
	 */
	public static void playPreview(String soundId, float volume) {
		// Stopping first means at most one preview is tracked. Otherwise an earlier preview would
		// keep playing with no reference left to stop it.
		stopPreview();
		class_3414 event = resolve(soundId);
		if (event == null) {
			event = class_3417.field_15114.comp_349();
		}
		class_310 client = class_310.method_1551();
		if (client == null || client.method_1483() == null) return;

		float clampedVolume = Math.max(0f, Math.min(2f, volume));
		// Only previews are kept. Sounds started by play() cannot be stopped through
		// stopPreview().
		currentPreview = class_1109.method_4757(event, 1.0f, clampedVolume);
		client.method_1483().method_4873(currentPreview);
	}

	/** Stops the currently-playing preview sound, if any. */
	public static void stopPreview() {
		if (currentPreview == null) return;
		class_310 client = class_310.method_1551();
		if (client != null && client.method_1483() != null) {
			client.method_1483().method_4870(currentPreview);
		}
		// The reference is cleared even when the client is unavailable, so a later call never
		// retries a stale instance.
		currentPreview = null;
	}

	/**
	 * Resolves a sound id string to a vanilla {@link class_3414}, returning
	 * {@code null} when the id is malformed or unknown. Unknown ids are logged at warn level.
	 */
	public static class_3414 resolve(String soundId) {
		if (soundId == null || soundId.isBlank()) return null;
		// method_12829 returns null for a malformed id, which ends here without logging. Only
		// well-formed but unregistered ids reach the warning.
		class_2960 id = class_2960.method_12829(soundId);
		if (id == null) return null;
		class_3414 event = class_7923.field_41172.method_63535(id);
		if (event == null) LOGGER.warn("Unknown sound id in chat alert: {}", soundId);
		return event;
	}

	/** Returns true if the given sound id resolves to a vanilla sound event. */
	public static boolean isKnownSound(String soundId) {
		// An unknown id also logs a warning through resolve.
		return resolve(soundId) != null;
	}
}
