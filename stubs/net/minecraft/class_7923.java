// Stand-in for the game's registries (the game is served by no registry we reach). The sound event
// registry holds a few of the game's sound ids: the mod's quick picks and two more.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();

    static {
        for (String path : new String[] {
                "block.note_block.harp", "block.note_block.bell", "block.note_block.chime",
                "block.note_block.pling", "block.note_block.bass", "block.bell.use", "block.anvil.land",
                "entity.experience_orb.pickup", "entity.player.levelup", "entity.arrow.hit_player",
                "entity.item.pickup", "entity.villager.no", "ui.toast.in", "ui.button.click"}) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            field_41172.register(id, new class_3414(id));
        }
    }

    private class_7923() {}
}
