package quarinix.chatalerts.client.config;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import quarinix.chatalerts.client.alert.AlertSoundPlayer;

/**
 * A single chat-alert entry. Plain data class for Gson serialization.
 * All fields are public so Gson can write/read them without getter/setter noise.
 */
@Environment(EnvType.CLIENT)
public class ChatAlert {

    /** Stable identity of the alert. */
    public String id;

    /** User-friendly name for display in the UI (e.g. "Death Alert"). May be empty. */
    public String name;

    /** The pattern to match. Either a literal substring or a regex (see {@link #useRegex}). */
    public String pattern;

    /** When true, {@link #pattern} is treated as a Java regex. */
    public boolean useRegex;

    /** When true, matching respects case. */
    public boolean caseSensitive;

    /** When false, this alert is skipped during matching. */
    public boolean enabled;

    /** The sound namespaced id, e.g. "minecraft:block.note_block.harp". */
    public String soundId;

    /** Volume multiplier, 0.0 - 2.0. */
    public float volume = 1.0f;

    /** Seconds to wait after a chat match before firing the alert. 0 = fire immediately. */
    public float delaySeconds = 0f;

    /** When true, display an on-screen text notification when the alert fires. */
    public boolean showText = false;

    /** Where to render the text notification. */
    public TextAlertType textType = TextAlertType.ACTIONBAR;

    /** Text template shown on screen. */
    public String textTemplate = "";

    /** How long (seconds) to display the text notification. */
    public float textDurationSeconds = 3.0f;

    /**
     * Fresh alert with a random UUID id, enabled, harp sound at volume 1.0, no delay and no text
     * notice. The pattern starts empty, so the edit screen refuses to save it until one is
     * entered.
     */
    public static ChatAlert createDefault() {
        ChatAlert alert = new ChatAlert();
        alert.id = UUID.randomUUID().toString();
        alert.name = "";
        alert.pattern = "";
        alert.useRegex = false;
        alert.caseSensitive = false;
        alert.enabled = true;
        alert.soundId = AlertSoundPlayer.DEFAULT_SOUND_ID;
        alert.volume = 1.0f;
        alert.delaySeconds = 0f;
        alert.showText = false;
        alert.textType = TextAlertType.ACTIONBAR;
        alert.textTemplate = "";
        alert.textDurationSeconds = 3.0f;
        return alert;
    }

    /**
     * Every field has to be listed here. A field added to the class but not here is dropped from
     * edit working copies. The id is kept, so the copy denotes the same alert.
     */
    public ChatAlert copy() {
        ChatAlert c = new ChatAlert();
        c.id = this.id;
        c.name = this.name;
        c.pattern = this.pattern;
        c.useRegex = this.useRegex;
        c.caseSensitive = this.caseSensitive;
        c.enabled = this.enabled;
        c.soundId = this.soundId;
        c.volume = this.volume;
        c.delaySeconds = this.delaySeconds;
        c.showText = this.showText;
        c.textType = this.textType;
        c.textTemplate = this.textTemplate;
        c.textDurationSeconds = this.textDurationSeconds;
        return c;
    }

    /** Display label: {@link #name} if set, otherwise {@link #pattern}, otherwise a placeholder. */
    public String displayName() {
        // isBlank(), so a name of only spaces falls through to the pattern.
        if (name != null && !name.isBlank()) return name;
        if (pattern != null && !pattern.isBlank()) return pattern;
        return "Unnamed Alert";
    }
}
