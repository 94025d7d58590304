/*
 * Lets the user try out sounds and choose one; the result reaches onSelect only when the user
 * confirms. pendingSound holds the current choice. It starts from the given id or the default,
 * previewSound changes it when a quick-pick button or list entry is used, and method_25394 draws
 * it as a label each frame. Typing in the search field re-filters the list and highlights
 * pendingSound again. Confirm stops the preview, passes pendingSound on and returns. Cancel and
 * close stop the preview and return without calling the callback.
 */
package quarinix.chatalerts.client.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarinix.chatalerts.client.alert.AlertSoundPlayer;
import quarinix.chatalerts.client.gui.widget.SoundListWidget;
import quarinix.chatalerts.client.util.SoundNames;

@Environment(EnvType.CLIENT)
public class SoundPickerScreen extends class_437 {

    private final class_437 parent;
    private final Consumer<String> onSelect;
    private String pendingSound;
    private class_342 searchField;
    private SoundListWidget soundList;
    private int selectedLabelY;

    public SoundPickerScreen(class_437 parent, String currentSoundId, Consumer<String> onSelect) {
        super(class_2561.method_43471("cosmic-chat-alerts.title.sound_picker"));
        this.parent = parent;
        this.onSelect = onSelect;
        // A null or blank id falls back to DEFAULT_SOUND_ID, so pendingSound starts out non-null.
        this.pendingSound = currentSoundId != null && !currentSoundId.isBlank()
                ? currentSoundId
                : AlertSoundPlayer.DEFAULT_SOUND_ID;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int fieldWidth = 300;
        int fieldX = centerX - fieldWidth / 2;
        int y = 26;

        searchField = new class_342(
                this.field_22793, fieldX, y, fieldWidth, 20,
                class_2561.method_43471("cosmic-chat-alerts.label.search"));
        searchField.method_47404(class_2561.method_43471("cosmic-chat-alerts.label.search"));
        // The listener uses soundList, which is assigned further down in this method, so it
        // depends on that assignment being done before any text changes. Selecting pendingSound
        // again after filtering keeps the highlight when the matching entries change.
        searchField.method_1863(text -> {
            soundList.setFilter(text);
            soundList.setSelectedSound(pendingSound);
        });
        this.method_37063(searchField);
        y += 28;

        // Quick picks
        int columns = 4;
        int gap = 4;
        // With a 300 px field and 4 columns this gives (300 - 12) / 4 = 72 px per button.
        int quickW = (fieldWidth - gap * (columns - 1)) / columns;
        int quickH = 20;
        // Rounds the division up, so 10 quick picks need (10 + 3) / 4 = 3 rows.
        int quickRows = (SoundNames.QUICK_PICKS.size() + columns - 1) / columns;
        for (int i = 0; i < SoundNames.QUICK_PICKS.size(); i++) {
            String soundId = SoundNames.QUICK_PICKS.get(i);
            int col = i % columns;
            int row = i / columns;
            // For example, i = 5 gives column 1 and row 1, placing the button at fieldX+76 and
            // y+24.
            int bx = fieldX + col * (quickW + gap);
            int by = y + row * (quickH + gap);
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(leafName(soundId)),
                    btn -> previewSound(soundId))
                    .method_46434(bx, by, quickW, quickH)
                    .method_46431());
        }
        // Adds an 8 px gap after the quick-pick rows, then the label line, then 14 px before the
        // list. With 3 rows the label sits at 54 + 72 + 8 = 134 and the list starts at 148.
        y += quickRows * (quickH + gap) + 8;
        selectedLabelY = y;
        y += 14;

        int listBottom = this.field_22790 - 34;
        soundList = new SoundListWidget(this.field_22787, this.field_22789, listBottom - y, y, 20,
                soundId -> previewSound(soundId));
        // The empty filter fills the list first, so the selection that follows can find the
        // pending sound.
        soundList.setFilter("");
        soundList.setSelectedSound(pendingSound);
        this.method_37063(soundList);

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.use_sound"),
                btn -> confirm())
                .method_46434(centerX - 154, this.field_22790 - 26, 150, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.cancel"),
                btn -> this.method_25419())
                .method_46434(centerX + 4, this.field_22790 - 26, 150, 20)
                .method_46431());
    }

    private void previewSound(String soundId) {
        this.pendingSound = soundId;
        AlertSoundPlayer.playPreview(soundId, 1.0f);
        // The null check covers a call made before method_25426 has created the list.
        if (soundList != null) {
            soundList.setSelectedSound(soundId);
        }
    }

    private void confirm() {
        // The preview is stopped before leaving, so it does not keep playing over the parent.
        AlertSoundPlayer.stopPreview();
        if (pendingSound != null) {
            this.onSelect.accept(pendingSound);
        }
        this.field_22787.method_1507(this.parent);
    }

    /**
     * Keeps the text after the last dot of shortName's result, or the whole result if it has no
     * dot; for example, "a.b.c" becomes "c".
     */
    private static String leafName(String soundId) {
        String s = SoundNames.shortName(soundId);
        int dot = s.lastIndexOf('.');
        return dot >= 0 ? s.substring(dot + 1) : s;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        // Drawn at selectedLabelY, the gap reserved between the quick picks and the list.
        if (pendingSound != null) {
            context.method_27534(this.field_22793,
                    class_2561.method_43469("cosmic-chat-alerts.label.pending_sound", SoundNames.shortName(pendingSound)),
                    this.field_22789 / 2, selectedLabelY, 0xFF55FF55);
        }
    }

    @Override
    public void method_25419() {
        // Closing never calls onSelect, so the parent keeps whatever sound it had before.
        AlertSoundPlayer.stopPreview();
        this.field_22787.method_1507(this.parent);
    }
}
