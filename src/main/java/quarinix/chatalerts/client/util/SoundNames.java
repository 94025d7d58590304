package quarinix.chatalerts.client.util;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Provides a list of "quick pick" sound IDs and a helper to produce a
 * human-readable short name from a full ID.
 */
@Environment(EnvType.CLIENT)
public final class SoundNames {

    private SoundNames() {}

    /**
     * Common sound event IDs offered as quick picks.
     */
    public static final List<String> QUICK_PICKS = List.of(
        "minecraft:block.note_block.harp",
        "minecraft:block.note_block.bell",
        "minecraft:block.note_block.chime",
        "minecraft:block.note_block.pling",
        "minecraft:block.bell.use",
        "minecraft:entity.experience_orb.pickup",
        "minecraft:entity.player.levelup",
        "minecraft:entity.arrow.hit_player",
        "minecraft:block.anvil.land",
        "minecraft:ui.toast.in",
        "minecraft:ui.button.click",
        "minecraft:entity.villager.no"
    );

    /**
     * Strips the namespace prefix ("minecraft:") to produce a compact display name.
     * e.g. {@code "minecraft:entity.player.levelup"} → {@code "entity.player.levelup"}
     */
    public static String shortName(String soundId) {
        // Null and blank IDs show the "(none)" placeholder instead of throwing.
        if (soundId == null || soundId.isBlank()) return "(none)";
        int colon = soundId.indexOf(':');
        // Only the text up to the first colon is cut, so "a:b:c" gives "b:c". An ID without a
        // colon is returned unchanged.
        return colon >= 0 ? soundId.substring(colon + 1) : soundId;
    }
}
