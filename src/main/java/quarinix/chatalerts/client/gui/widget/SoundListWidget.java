/*
 * Lists every id in the sound registry as one clickable row, sorted by its text and optionally
 * narrowed to ids that contain a given substring. setFilter is the only method here that adds
 * rows, so the list stays empty until it is called. Each row's button passes its full id to the
 * onPreview callback. The selected id is stored on the widget and compared during each row's
 * render, so changing it needs no rebuild.
 */
package quarinix.chatalerts.client.gui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_6379;
import net.minecraft.class_7923;

import quarinix.chatalerts.client.util.SoundNames;

import org.jspecify.annotations.Nullable;

// Scrollable list of all registered sounds. Clicking a row previews it; the selected row is tinted.
// Filter is owned by the caller (via setFilter); pass a case-insensitive substring or empty/null for all.
@Environment(EnvType.CLIENT)
public class SoundListWidget extends class_4265<SoundListWidget.SoundEntry> {
    private final Consumer<String> onPreview;
    /**
     * Package-private, and compared with equals in each row's render; null matches no row.
     */
    @Nullable String selectedSoundId = null;
    /**
     * Starts as null, so the first setFilter always counts as a change, since the trimmed needle
     * is never null.
     */
    private String lastFilter = null;

    public SoundListWidget(class_310 client, int width, int height, int y, int itemHeight, Consumer<String> onPreview) {
        super(client, width, height, y, itemHeight);
        this.onPreview = onPreview;
    }

    public void setSelectedSound(@Nullable String soundId) {
        this.selectedSoundId = soundId;
    }

    @Override
    public int method_25322() {
        // Caps rows at 360 pixels, otherwise list width minus 16: a 250-wide list gives 234.
        return Math.min(360, this.method_25368() - 16);
    }

    public void setFilter(String filter) {
        // Null becomes an empty string. Trimming ignores surrounding spaces; the match below
        // ignores case letter by letter, whatever the default locale.
        String needle = filter == null ? "" : filter.trim().toLowerCase();
        boolean filterChanged = !needle.equals(lastFilter);
        lastFilter = needle;

        // Every call throws away and rebuilds all rows, even when the filter text is unchanged.
        this.method_25339();

        List<class_2960> ids = new ArrayList<>(class_7923.field_41172.method_10235());
        // Sorts by the whole namespace:path text, compared character by character.
        ids.sort((a, b) -> a.toString().compareTo(b.toString()));

        // LITERAL makes characters such as . or * match themselves, so the text k.note finds
        // minecraft:block.note_block.harp.
        Pattern literal = Pattern.compile(needle, Pattern.LITERAL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        // An empty needle keeps the full sorted list; a needle that matches nothing leaves the
        // list with no rows.
        List<class_2960> filtered = needle.isEmpty()
                ? ids
                : ids.stream().filter(id -> literal.matcher(id.toString()).find()).collect(Collectors.toList());

        for (class_2960 id : filtered) {
            this.method_25321(new SoundEntry(id.toString()));
        }

        // Resets scrolling to zero only when the filter text changed, so a repeat call with the
        // same text keeps the scroll position.
        if (filterChanged) {
            this.method_44382(0.0);
        }
    }

    @Override
    public @Nullable class_364 method_25399() {
        return super.method_25336();
    }

    @Environment(EnvType.CLIENT)
    public class SoundEntry extends class_4265.class_4266<SoundEntry> {
        private final String soundId;
        private final List<class_339> children;
        private final class_4185 previewButton;

        SoundEntry(String soundId) {
            this.soundId = soundId;
            // The button shows the shortened name, but its callback passes the full id. The
            // 1-pixel starting width is replaced on every render.
            this.previewButton = class_4185.method_46430(
                    class_2561.method_43470(SoundNames.shortName(soundId)),
                    btn -> onPreview.accept(soundId)
            ).method_46434(0, 0, 1, 18).method_46431();

            this.children = List.of(previewButton);
        }

        @Override public List<? extends class_364> method_25396() { return children; }
        @Override public List<? extends class_6379> method_37025() { return children; }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float tickProgress) {
            if (soundId.equals(selectedSoundId)) {
                context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), 0x4400AA44);
            }

            // Resizes and moves the button to this row's content area every frame, so it follows
            // scrolling and changes in list width.
            previewButton.method_55444(this.method_73387(), this.method_73384(), this.method_73380(), this.method_73382());
            previewButton.method_25394(context, mouseX, mouseY, tickProgress);
        }
    }
}
