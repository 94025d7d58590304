/*
 * Edits one ChatAlert by building every widget in method_25426 from the working copy, each
 * callback writing back into working as it fires, so the pickers, test button and status check
 * always read current values. reinitialize clears and reruns method_25426, which is how the
 * show-text toggle and the volume reset rebuild the layout without losing edits. trySave rereads
 * the text fields, validates the pattern, copies every field except id onto original, appends it
 * to the config list when it is new and saves through ConfigManager. A tick hook and VolumeSlider
 * share a small debounce state to play one volume preview after dragging stops.
 */
package quarinix.chatalerts.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarinix.chatalerts.client.alert.AlertMatcher;
import quarinix.chatalerts.client.alert.AlertSoundPlayer;
import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.config.TextAlertType;
import quarinix.chatalerts.client.gui.widget.FormattingPaletteWidget;
import quarinix.chatalerts.client.gui.widget.PatternTextFieldWidget;
import quarinix.chatalerts.client.share.AlertShareManager;
import quarinix.chatalerts.client.util.SoundNames;

/**
 * Edit screen for a single alert. Works on a working copy; only writes back to the
 * original {@link ChatAlert} when the alert is saved. The working copy is live-bound
 * to text fields and toggles so other controls (sound picker, regex toggle) can read it.
 */
@Environment(EnvType.CLIENT)
public class AlertEditScreen extends class_437 {

    /**
     * Screen returned to after saving or cancelling; trySave also copes with null by closing, but
     * then a new alert is never appended to the config list.
     */
    private final AlertListScreen parent;
    private final ChatAlert original;
    private final ChatAlert working;
    /**
     * Picks the title key and decides whether trySave appends original to
     * ConfigManager.get().alerts; when false, only the fields of original change before the save.
     */
    private final boolean isNew;

    private PatternTextFieldWidget nameField;
    private PatternTextFieldWidget patternField;
    private class_342 delayField;
    /**
     * Null whenever showText is off, because method_25426 only builds it inside that branch;
     * insertCode, exportToClipboard, trySave and the render method all check for that.
     */
    private PatternTextFieldWidget textTemplateField;
    private class_4185 showTextToggle;
    private class_4185 textTypeButton;
    private class_4185 soundButton;
    private FormattingPaletteWidget formattingPalette;

    /** Tracks which free-form field was last focused, for §-palette insertions. */
    @Environment(EnvType.CLIENT)
    private enum FieldFocus {
        NAME, PATTERN, TEXT_TEMPLATE
    }
    /**
     * Starts at PATTERN, so palette presses made before any free-form field was focused go into
     * the pattern.
     */
    private FieldFocus lastFocus = FieldFocus.PATTERN;
    private class_4185 regexToggle;
    private class_4185 caseSensitiveToggle;
    private class_4185 enabledToggle;
    private VolumeSlider volumeSlider;

    /** One-line status text shown above the bottom buttons (error message or warning). */
    private class_2561 statusMessage = null;
    /** When true, status renders as an error (red); otherwise as an informational note. */
    private boolean statusIsError = false;

    // Widget Y positions for label rendering
    private int nameLabelY;
    /**
     * Label rows recorded during layout and read every frame by method_25394; each field sits 10
     * pixels below its label.
     */
    private int patternLabelY;
    private int delayLabelY;
    /**
     * Bottom edge of the delay field plus 4 pixels, where the readable delay from formatDuration
     * is drawn.
     */
    private int delayHintY;
    private int textTemplateLabelY;
    /**
     * Palette column starts 12 pixels right of the 300-pixel field column.
     */
    private int paletteX;
    private static final int PALETTE_START_Y = 34;

    /**
     * Debounce state: VolumeSlider.method_25344 stamps the time and sets the flag on every change,
     * and method_25393 plays a single preview once 300 ms pass without another change.
     */
    private long lastSliderMs = 0;
    private boolean sliderPending = false;

    /**
     * Deadline in epoch milliseconds for the copied notice; 0 means it has never been shown. While
     * it runs it hides any status message.
     */
    private long copyConfirmUntilMs = 0;

    public AlertEditScreen(AlertListScreen parent, ChatAlert alert, boolean isNew) {
        super(class_2561.method_43471(
                isNew ? "cosmic-chat-alerts.title.edit.new" : "cosmic-chat-alerts.title.edit.existing"
        ));
        this.parent = parent;
        this.original = alert;
        // copy() duplicates every field including id, so nothing reaches original until trySave,
        // and the cancel button simply drops working.
        this.working = alert.copy();
        this.isNew = isNew;
    }

    @Override
    protected void method_25426() {
        // Fixed 300-pixel column centred on the screen; y grows 40 after labelled fields (10-pixel
        // label gap plus 20-pixel field) and 30 after plain button rows.
        int centerX = this.field_22789 / 2;
        int fieldWidth = 300;
        int fieldX = centerX - fieldWidth / 2;
        int y = 24;
        paletteX = fieldX + fieldWidth + 12;

        // Name field
        nameLabelY = y;
        nameField = new PatternTextFieldWidget(this.field_22793, fieldX, y + 10, fieldWidth, 20,
                class_2561.method_43471("cosmic-chat-alerts.label.name"));
        nameField.method_1880(64);
        nameField.method_1852(working.name == null ? "" : working.name);
        nameField.method_1863(text -> working.name = nameField.method_1882());
        nameField.setOnFocused(() -> lastFocus = FieldFocus.NAME);
        this.method_37063(nameField);
        y += 40;

        // Pattern field (text turns red on an invalid regex)
        patternLabelY = y;
        patternField = new PatternTextFieldWidget(this.field_22793, fieldX, y + 10, fieldWidth, 20,
                patternLabel());
        patternField.method_1880(512);
        patternField.method_1852(working.pattern == null ? "" : working.pattern);
        // Revalidates on every edit so the red text and the invalid-regex message track each
        // keystroke.
        patternField.method_1863(text -> {
            working.pattern = patternField.method_1882();
            updateStatus();
        });
        patternField.setOnFocused(() -> lastFocus = FieldFocus.PATTERN);
        this.method_37063(patternField);
        y += 40;

        // Toggle row: regex / case-sensitive
        int halfWidth = (fieldWidth - 6) / 2;
        // Toggling regex mode rechecks the pattern, since text that is fine as a literal, such as
        // "[abc", fails as a regex; the label above the field follows on its own because
        // method_25394 calls patternLabel each frame.
        regexToggle = class_4185.method_46430(regexLabel(), btn -> {
            working.useRegex = !working.useRegex;
            btn.method_25355(regexLabel());
            updateStatus();
        }).method_46434(fieldX, y, halfWidth, 20).method_46431();
        this.method_37063(regexToggle);

        caseSensitiveToggle = class_4185.method_46430(caseSensitiveLabel(), btn -> {
            working.caseSensitive = !working.caseSensitive;
            btn.method_25355(caseSensitiveLabel());
        }).method_46434(fieldX + halfWidth + 6, y, halfWidth, 20).method_46431();
        this.method_37063(caseSensitiveToggle);
        y += 30;

        // "From chat history" — opens the picker, inserts the line into the pattern.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.from_chat_history"),
                btn -> this.field_22787.method_1507(new ChatHistoryPickerScreen(this, text -> {
                    // The picked line replaces the whole pattern rather than being inserted, and
                    // is revalidated like a typed edit.
                    working.pattern = text;
                    if (patternField != null) patternField.method_1852(text);
                    updateStatus();
                }))
        ).method_46434(fieldX, y, fieldWidth, 20).method_46431());
        y += 30;

        // Sound picker row + test button
        int soundW = fieldWidth - 104;
        // Width leaves 4 pixels of gap plus the 100-pixel test button; the picker callback reads
        // the soundButton field at callback time, so it relabels whichever button the latest
        // layout built.
        soundButton = class_4185.method_46430(soundLabel(), btn ->
                this.field_22787.method_1507(new SoundPickerScreen(this, working.soundId, picked -> {
                    working.soundId = picked;
                    soundButton.method_25355(soundLabel());
                }))
        ).method_46434(fieldX, y, soundW, 20).method_46431();
        this.method_37063(soundButton);
        // Plays the unsaved working sound and volume, so a choice can be heard before saving.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.test_sound"),
                btn -> AlertSoundPlayer.play(working.soundId, working.volume)
        ).method_46434(fieldX + soundW + 4, y, 100, 20).method_46431());
        y += 30;

        // Volume slider + reset
        int resetW = 82;
        // With a 300-pixel column this gives a 214-pixel slider, 4 pixels of gap and the 82-pixel
        // reset button.
        int sliderW = fieldWidth - resetW - 4;
        volumeSlider = new VolumeSlider(fieldX, y, sliderW);
        this.method_37063(volumeSlider);
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.reset_volume"),
                btn -> {
                    // The slider takes its position only from working.volume at construction, so
                    // the layout is rebuilt to move it back to the middle (1.0 maps to 0.5).
                    working.volume = 1.0f;
                    reinitialize();
                }
        ).method_46434(fieldX + sliderW + 4, y, resetW, 20).method_46431());
        y += 30;

        // Delay field
        delayLabelY = y;
        delayField = new class_342(this.field_22793, fieldX, y + 10, fieldWidth, 20,
                class_2561.method_43471("cosmic-chat-alerts.label.delay"));
        delayField.method_1880(10);
        // Accepts only digits with at most one dot, for example "2.5", "12." or "."; a minus sign
        // or exponent is rejected outright.
        delayField.method_1890(s -> s.isEmpty() || s.matches("[0-9]*\\.?[0-9]*"));
        delayField.method_1852(formatDelayInput(working.delaySeconds));
        delayField.method_1863(text -> {
            try {
                // Blank text means 0; "." passes the filter but makes Float.parseFloat throw, so
                // the previous delay is kept. "12." parses to 12 and ".5" to 0.5.
                working.delaySeconds = text.isBlank() ? 0f : Math.max(0f, Float.parseFloat(text));
            } catch (NumberFormatException ignored) {}
        });
        this.method_37063(delayField);
        delayHintY = delayField.method_46427() + delayField.method_25364() + 4;
        y += 50; // extra for label + hint text

        // Show Text toggle
        showTextToggle = class_4185.method_46430(showTextLabel(), btn -> {
            working.showText = !working.showText;
            // Rebuild the screen so the text-alert fields appear or disappear.
            reinitialize();
        }).method_46434(fieldX, y, fieldWidth, 20).method_46431();
        this.method_37063(showTextToggle);
        y += 30;

        // Text-alert-only fields (only shown when working.showText is true)
        if (working.showText) {
            // Text type button
            textTypeButton = class_4185.method_46430(textTypeLabel(), btn -> {
                // Cycles TITLE, SUBTITLE, ACTIONBAR and back to TITLE via nextType.
                working.textType = nextType(working.textType);
                btn.method_25355(textTypeLabel());
            }).method_46434(fieldX, y, fieldWidth, 20).method_46431();
            this.method_37063(textTypeButton);
            y += 30;

            // Duration slider
            this.method_37063(new DurationSlider(fieldX, y, fieldWidth));
            y += 30;

            // Text template field
            textTemplateLabelY = y;
            textTemplateField = new PatternTextFieldWidget(this.field_22793, fieldX, y + 10, fieldWidth, 20,
                    class_2561.method_43471("cosmic-chat-alerts.label.text_template"));
            textTemplateField.method_1880(256);
            textTemplateField.method_1852(working.textTemplate == null ? "" : working.textTemplate);
            textTemplateField.method_1863(text -> working.textTemplate = textTemplateField.method_1882());
            textTemplateField.setOnFocused(() -> lastFocus = FieldFocus.TEXT_TEMPLATE);
            this.method_37063(textTemplateField);
            y += 40;
        } else {
            // Cleared because method_25426 also runs on rebuild; leaving the old references would
            // let insertCode, trySave and rendering use widgets that were removed.
            textTypeButton = null;
            textTemplateField = null;
        }

        // Enabled toggle
        enabledToggle = class_4185.method_46430(enabledLabel(), btn -> {
            working.enabled = !working.enabled;
            btn.method_25355(enabledLabel());
        }).method_46434(fieldX, y, fieldWidth, 20).method_46431();
        this.method_37063(enabledToggle);

        // Formatting palette (right side)
        formattingPalette = new FormattingPaletteWidget(this.field_22793, paletteX, PALETTE_START_Y,
                this::insertCode);
        this.method_37063(formattingPalette);

        // Buttons
        int btnY = this.field_22790 - 28;
        // Save, export and cancel are each 100 pixels wide with 6-pixel gaps, centred as a row 28
        // pixels above the bottom.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.save"),
                btn -> trySave()
        ).method_46434(centerX - 156, btnY, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.export_alert"),
                btn -> exportToClipboard()
        ).method_46434(centerX - 50, btnY, 100, 20).method_46431());

        // Leaves without writing anything, so all edits held in working are discarded.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.cancel"),
                btn -> this.field_22787.method_1507(parent)
        ).method_46434(centerX + 56, btnY, 100, 20).method_46431());

        // Runs last so a rebuilt screen immediately shows the regex state; it also clears any
        // earlier error, such as the empty-pattern one.
        updateStatus();
    }

    /** Never let the formatting palette take focus, so the last text field keeps it. */
    @Override
    public void method_25395(class_364 next) {
        if (next == formattingPalette) return;
        super.method_25395(next);
    }

    /**
     * When no child handled the click and the event's method_74245 value is 0, focus is cleared;
     * lastFocus is untouched, so later palette insertions still go to the field last used.
     */
    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        boolean handled = super.method_25402(event, doubleClick);
        if (!handled && event.method_74245() == 0) {
            method_25395(null);
        }
        return handled;
    }

    /**
     * Example: slider changes at 0 ms and 200 ms put the preview on the first tick at or after 500
     * ms, played once.
     */
    @Override
    public void method_25393() {
        // Play a volume preview once the slider has been idle for 300 ms.
        if (sliderPending && System.currentTimeMillis() - lastSliderMs >= 300) {
            AlertSoundPlayer.play(working.soundId, working.volume);
            sliderPending = false;
        }
    }

    /**
     * Every widget is recreated from working, so toggled rows appear or disappear and sliders show
     * values changed elsewhere.
     */
    private void reinitialize() {
        // Rebuild the screen with current state (preserving working copy).
        this.method_37067();
        this.method_25426();
    }

    /**
     * If the template field was focused and showText was then switched off, that field is gone, so
     * insertion falls back to the pattern field.
     */
    private void insertCode(String code) {
        PatternTextFieldWidget target = switch (lastFocus) {
            case NAME -> nameField;
            case TEXT_TEMPLATE -> textTemplateField != null ? textTemplateField : patternField;
            case PATTERN -> patternField;
        };
        if (target != null) {
            target.method_1867("§" + code);
            // Keep the target field focused so subsequent presses append to it.
            method_25395(target);
        }
    }

    /**
     * Takes the field texts first so the exported string matches what is on screen, unsaved edits
     * and the id included; the notice then shows for 2000 ms.
     */
    private void exportToClipboard() {
        working.name = nameField.method_1882();
        working.pattern = patternField.method_1882();
        if (textTemplateField != null) working.textTemplate = textTemplateField.method_1882();
        this.field_22787.field_1774.method_1455(AlertShareManager.toExportString(working));
        copyConfirmUntilMs = System.currentTimeMillis() + 2000;
    }

    private void trySave() {
        // Fields are reread before validation so working holds exactly the displayed text.
        working.name = nameField.method_1882();
        working.pattern = patternField.method_1882();
        if (textTemplateField != null) working.textTemplate = textTemplateField.method_1882();

        // A blank pattern leaves the screen open with an error; since closing also routes here, it
        // cannot be dismissed that way until a pattern is entered or cancel is used.
        if (working.pattern == null || working.pattern.isBlank()) {
            statusMessage = class_2561.method_43471("cosmic-chat-alerts.label.empty_pattern");
            statusIsError = true;
            return;
        }
        // Checked again here because updateStatus only flags an invalid regex and does not block
        // saving.
        if (working.useRegex && !AlertMatcher.isValidRegex(working.pattern)) {
            statusMessage = class_2561.method_43471("cosmic-chat-alerts.label.invalid_regex");
            statusIsError = true;
            return;
        }

        // Copy back into the original alert.
        original.name = working.name;
        // Every field but id is copied, so original keeps its identity.
        original.pattern = working.pattern;
        original.useRegex = working.useRegex;
        original.caseSensitive = working.caseSensitive;
        original.enabled = working.enabled;
        original.soundId = working.soundId;
        original.volume = working.volume;
        original.delaySeconds = working.delaySeconds;
        original.showText = working.showText;
        original.textType = working.textType;
        original.textTemplate = working.textTemplate;
        original.textDurationSeconds = working.textDurationSeconds;

        // New alerts are appended only here, and only with a parent; an existing alert just has
        // its fields overwritten.
        if (isNew && parent != null) {
            ConfigManager.get().alerts.add(original);
        }
        // Writes the whole cached config, not just this alert.
        ConfigManager.save();
        if (parent != null) {
            // Refreshed before switching so the list shows the saved values at once.
            parent.refreshList();
            this.field_22787.method_1507(parent);
        } else {
            // No parent screen: just close.
            this.field_22787.method_1507(null);
        }
    }

    /**
     * Reads the live field text once the field exists. Only a non-blank pattern that fails
     * AlertMatcher.isValidRegex in regex mode is flagged; blank patterns are left for trySave. Any
     * call in a valid state clears the message, including one trySave set.
     */
    private void updateStatus() {
        String pat = patternField == null ? working.pattern : patternField.method_1882();
        boolean invalid = working.useRegex && regexToggle != null && pat != null && !pat.isBlank()
                && !AlertMatcher.isValidRegex(pat);

        if (invalid) {
            statusMessage = class_2561.method_43471("cosmic-chat-alerts.label.invalid_regex");
            statusIsError = true;
        } else {
            statusMessage = null;
            statusIsError = false;
        }

        if (patternField != null) {
            // Red for an invalid regex, otherwise the usual light-grey text colour.
            patternField.method_1868(invalid ? 0xFFFF5555 : 0xFFE0E0E0);
        }
    }

    /**
     * Labels and the delay hint are drawn from current state every frame, so they follow toggles
     * and typing without a rebuild; the copied notice wins over a status message while its
     * deadline lasts.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);

        int labelX = nameField.method_46426();
        graphics.method_27535(this.field_22793,
                class_2561.method_43471("cosmic-chat-alerts.label.name"),
                labelX, nameLabelY, 0xFFAAAAAA);
        graphics.method_27535(this.field_22793, patternLabel(),
                labelX, patternLabelY, 0xFFAAAAAA);
        graphics.method_27535(this.field_22793,
                class_2561.method_43471("cosmic-chat-alerts.label.delay"),
                labelX, delayLabelY, 0xFFAAAAAA);
        graphics.method_27535(this.field_22793,
                class_2561.method_43470(formatDuration(working.delaySeconds)),
                labelX, delayHintY, 0xFF777777);

        if (textTemplateField != null) {
            graphics.method_27535(this.field_22793,
                    class_2561.method_43471("cosmic-chat-alerts.label.text_template"),
                    labelX, textTemplateLabelY, 0xFFAAAAAA);
        }

        // Status / copy-confirm line.
        if (copyConfirmUntilMs > 0 && System.currentTimeMillis() < copyConfirmUntilMs) {
            graphics.method_27534(this.field_22793,
                    class_2561.method_43471("cosmic-chat-alerts.label.copied"),
                    this.field_22789 / 2, this.field_22790 - 50, 0xFF55FF55);
        } else if (statusMessage != null) {
            graphics.method_27534(this.field_22793, statusMessage,
                    this.field_22789 / 2, this.field_22790 - 50,
                    statusIsError ? 0xFFFF5555 : 0xFFAAAAAA);
        }
    }

    /**
     * Closing goes through validation, so a blank or invalid pattern keeps the screen open and
     * shows the error.
     */
    @Override
    public void method_25419() {
        // Escape saves rather than cancels.
        trySave();
    }

    // Helpers

    private class_2561 regexLabel() {
        // The On/Off suffix is a literal string appended after the translated label.
        return class_2561.method_43471("cosmic-chat-alerts.label.use_regex")
                .method_27693(": " + (working.useRegex ? "On" : "Off"));
    }

    private class_2561 caseSensitiveLabel() {
        return class_2561.method_43471("cosmic-chat-alerts.label.case_sensitive")
                .method_27693(": " + (working.caseSensitive ? "On" : "Off"));
    }

    private class_2561 enabledLabel() {
        return class_2561.method_43471("cosmic-chat-alerts.label.enabled")
                .method_27693(": " + (working.enabled ? "On" : "Off"));
    }

    private class_2561 showTextLabel() {
        return class_2561.method_43471("cosmic-chat-alerts.label.show_text")
                .method_27693(": " + (working.showText ? "On" : "Off"));
    }

    private class_2561 textTypeLabel() {
        String typeKey = switch (working.textType) {
            case TITLE -> "cosmic-chat-alerts.text_type.title";
            case SUBTITLE -> "cosmic-chat-alerts.text_type.subtitle";
            case ACTIONBAR -> "cosmic-chat-alerts.text_type.actionbar";
        };
        return class_2561.method_43469("cosmic-chat-alerts.label.text_type",
                class_2561.method_43471(typeKey));
    }

    private class_2561 soundLabel() {
        return class_2561.method_43469("cosmic-chat-alerts.button.sound",
                SoundNames.shortName(working.soundId));
    }

    private class_2561 patternLabel() {
        return class_2561.method_43471(working.useRegex
                ? "cosmic-chat-alerts.label.pattern.regex"
                : "cosmic-chat-alerts.label.pattern");
    }

    /**
     * Pre-fills the delay field: 0 or less gives "0", 2.0 gives "2", 2.5 gives "2.5".
     */
    private static String formatDelayInput(float s) {
        if (s <= 0) return "0";
        return s == Math.floor(s) ? String.valueOf((int) s) : String.valueOf(s);
    }

    /**
     * Under a minute, whole values show as "5s" and others with two significant digits, so 2.5
     * gives "2.5s" and 12.3 gives "12s". From a minute up, 75.25 splits into 1 minute and 15.25
     * seconds and gives "1m 15s", while 120 gives "2m".
     */
    private static String formatDuration(float s) {
        if (s <= 0) return "No delay";
        if (s < 60) return (s == Math.floor(s))
                ? (int) s + "s"
                : String.format("%.2gs", s);
        int mins = (int) (s / 60);
        float secs = s - mins * 60;
        if (secs < 0.01f) return mins + "m";
        return (secs == Math.floor(secs))
                ? mins + "m " + (int) secs + "s"
                : mins + "m " + String.format("%.2g", secs) + "s";
    }

    /**
     * Wraps with modulo, so the last constant, ACTIONBAR, goes back to TITLE.
     */
    private static TextAlertType nextType(TextAlertType t) {
        TextAlertType[] values = TextAlertType.values();
        return values[(t.ordinal() + 1) % values.length];
    }

    // Volume slider widget

    @Environment(EnvType.CLIENT)
    private class VolumeSlider extends class_357 {

        VolumeSlider(int x, int y, int width) {
            // Starts at the stored volume halved and clamped to 0..1, then sets its label right
            // away.
            super(x, y, width, 20, class_2561.method_43473(), volumeToSlider(working.volume));
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Shows the position times 200, rounded: position 0.5 (volume 1.0) reads 100, and full
            // right reads 200.
            method_25355(class_2561.method_43469("cosmic-chat-alerts.label.volume",
                    Math.round((float) this.field_22753 * 200f)));
        }

        @Override
        protected void method_25344() {
            // Doubles the 0..1 position into a 0..2 volume and arms the debounce instead of
            // playing at once, so dragging does not play a sound on every step.
            working.volume = (float) (this.field_22753 * 2.0);
            lastSliderMs = System.currentTimeMillis();
            sliderPending = true;
        }

        private static double volumeToSlider(double v) {
            // A stored volume above 2, such as 3.0, sits at full right; working.volume keeps that
            // value until the slider is moved.
            return Math.max(0.0, Math.min(1.0, v / 2.0));
        }
    }

    // Duration slider widget

    @Environment(EnvType.CLIENT)
    private class DurationSlider extends class_357 {

        DurationSlider(int x, int y, int width) {
            super(x, y, width, 20, class_2561.method_43473(), durationToSlider(working.textDurationSeconds));
            method_25346();
        }

        @Override
        protected void method_25346() {
            // The label shows one decimal, for example "3.0".
            double seconds = sliderToDuration(this.field_22753);
            method_25355(class_2561.method_43469(
                    "cosmic-chat-alerts.label.text_duration",
                    String.format("%.1f", seconds)));
        }

        @Override
        protected void method_25344() {
            // Written only when moved, so a stored duration outside 0.1 to 10, such as 20, stays
            // as it is even though the slider shows 10.0.
            working.textDurationSeconds = (float) sliderToDuration(this.field_22753);
        }

        private static double sliderToDuration(double v) {
            // Maps 0..1 linearly onto 0.1..10 seconds: 0 gives 0.1 and 1 gives 10.
            return 0.1 + v * 9.9;
        }

        private static double durationToSlider(float seconds) {
            // Inverse of sliderToDuration with clamping; 3.0 seconds gives about 0.293, and 0 is
            // raised to 0.1 first, giving position 0.
            return Math.max(0.0, Math.min(1.0, (Math.max(0.1f, seconds) - 0.1) / 9.9));
        }
    }
}
