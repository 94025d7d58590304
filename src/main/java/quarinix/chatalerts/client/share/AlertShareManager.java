package quarinix.chatalerts.client.share;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import quarinix.chatalerts.client.alert.AlertSoundPlayer;
import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.TextAlertType;

/**
 * Serialises a {@link ChatAlert} to a single-line JSON string that can be shared.
 * Another player can import this string to create the same alert.
 *
 * On import the alert gets a fresh UUID so it never collides with an existing one.
 */
@Environment(EnvType.CLIENT)
public final class AlertShareManager {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private AlertShareManager() {}

    // ── Export ────────────────────────────────────────────────────────────────

    /**
     * Serialises the alert to a single-line JSON string suitable for sharing.
     * The id field is included; it is replaced on import.
     */
    public static String toExportString(ChatAlert alert) {
        // No pretty printing is configured, so the result has no line breaks.
        return GSON.toJson(alert);
    }

    // ── Import ────────────────────────────────────────────────────────────────

    /**
     * Parses a previously exported string and returns a new {@link ChatAlert} with
     * a fresh UUID and normalised field defaults.
     *
     * @param json the exported JSON string (trimmed automatically)
     * @return the imported alert
     * @throws AlertImportException if the string is blank or not valid alert JSON
     */
    public static ChatAlert fromExportString(String json) throws AlertImportException {
        // Checked first because Gson returns null rather than throwing for empty input.
        if (json == null || json.isBlank()) {
            throw new AlertImportException("Import code is empty — paste a full export code first.");
        }
        ChatAlert alert;
        try {
            // Trimming drops whitespace picked up when the code is copied and pasted.
            alert = GSON.fromJson(json.trim(), ChatAlert.class);
        } catch (JsonSyntaxException e) {
            throw new AlertImportException("Invalid format — is this a valid alert export code?");
        }
        // A bare JSON null literal parses without error but yields null.
        if (alert == null) {
            throw new AlertImportException("Invalid format — is this a valid alert export code?");
        }

        // Always assign a fresh UUID so importing never overwrites an existing alert.
        alert.id = UUID.randomUUID().toString();

        // Fill in defaults for any field that is missing or invalid.
        if (alert.soundId == null || alert.soundId.isBlank())
            alert.soundId = AlertSoundPlayer.DEFAULT_SOUND_ID;
        if (alert.textType == null)
            alert.textType = TextAlertType.ACTIONBAR;
        if (alert.textTemplate == null)
            alert.textTemplate = "";
        // Fields absent from the JSON keep ChatAlert's initial values. Duration 0 becomes 3
        // seconds and a negative volume becomes 1; volume 0 is a silent alert and stays.
        if (alert.textDurationSeconds <= 0f)
            alert.textDurationSeconds = 3f;
        if (alert.volume < 0f)
            alert.volume = 1f;

        return alert;
    }

    // ── Exception ─────────────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    public static class AlertImportException extends Exception {
        public AlertImportException(String message) {
            super(message);
        }
    }
}
