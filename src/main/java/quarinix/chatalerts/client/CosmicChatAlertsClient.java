package quarinix.chatalerts.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import quarinix.chatalerts.client.alert.AlertMatcher;
import quarinix.chatalerts.client.alert.AlertSoundPlayer;
import quarinix.chatalerts.client.alert.AlertTextRenderer;
import quarinix.chatalerts.client.alert.ChatHistory;
import quarinix.chatalerts.client.alert.DelayedAlertScheduler;
import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ChatAlertsConfig;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.gui.AlertListScreen;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side entry point. Wires up:
 * <ul>
 *   <li>The keybind that opens the alert list GUI</li>
 *   <li>Chat receive events for both game/system and player chat</li>
 *   <li>Per-tick processing of delayed alerts and overlay expiry</li>
 *   <li>Config loading at startup</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public class CosmicChatAlertsClient implements ClientModInitializer {

	public static final String MOD_ID = "cosmic-chat-alerts";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
		class_2960.method_60655(MOD_ID, "main")
	);

	private static class_304 openAlertsKey;

	@Override
	public void onInitializeClient() {
		// Config is loaded before any handler is registered, so the first incoming message is
		// already matched against the saved alerts.
		ConfigManager.load();

		// The key starts unbound (GLFW_KEY_UNKNOWN), so it has to be assigned in the controls menu
		// before it can open the list.
		openAlertsKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.cosmic-chat-alerts.open_alerts",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_UNKNOWN,
			CATEGORY
		));

		// Main tick: open GUI on key press, process scheduled alerts, tick text overlay.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Every press counted since the last tick is drained here. The screen opens only while
			// field_1755 is null, so several presses in one tick still give a single screen.
			while (openAlertsKey.method_1436()) {
				if (client.field_1755 == null) {
					client.method_1507(new AlertListScreen(null));
				}
			}
			// Delays and action-bar expiry are checked only here, so they fire at the first tick
			// after their time.
			DelayedAlertScheduler.tick();
			AlertTextRenderer.tick();
		});

		// Game/system messages. Action-bar messages arrive with the `overlay` flag set.
		ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
			if (overlay) return; // action bar: ignore here
			handleIncomingMessage(message);
		});

		// Standard chat messages (player chat). Params are not needed.
		ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) ->
			handleIncomingMessage(message));
	}

	private void handleIncomingMessage(class_2561 message) {
		String plain = message.getString();
		// Blank messages are neither recorded in history nor matched.
		if (plain == null || plain.isBlank()) return;

		ChatHistory.record(plain);

		ChatAlertsConfig config = ConfigManager.get();
		// Alerts are independent. One message can trigger several of them, and an exception from
		// one is logged without stopping the rest.
		for (ChatAlert alert : config.alerts) {
			try {
				AlertMatcher.Result result = AlertMatcher.evaluate(alert, plain);
				if (!result.matched) continue;

				// In substring mode regexMatcher is null, so the template comes back unchanged
				// with any "$1" left as written.
				String resolvedText = alert.showText
					? AlertMatcher.substitute(alert.textTemplate, result.regexMatcher)
					: null;

				// Any positive delay defers both sound and text. Zero or a negative delay fires at
				// once.
				if (alert.delaySeconds > 0f) {
					DelayedAlertScheduler.schedule(alert, resolvedText, alert.delaySeconds);
				} else {
					AlertSoundPlayer.play(alert.soundId, alert.volume);
					if (alert.showText && resolvedText != null && !resolvedText.isBlank()) {
						AlertTextRenderer.show(alert.textType, resolvedText, alert.textDurationSeconds);
					}
				}
			} catch (Exception e) {
				LOGGER.warn("Chat alert '{}' failed to evaluate", alert.displayName(), e);
			}
		}
	}

	public static class_310 client() {
		return class_310.method_1551();
	}
}
