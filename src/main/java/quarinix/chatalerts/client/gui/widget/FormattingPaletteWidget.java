/*
 * Draws a fixed-size palette of sixteen color swatches and five style buttons, and turns a click
 * on one into a single formatting code string passed to the callback. Rendering and click handling
 * derive the same cell positions from the shared layout constants, so a hover highlight and a
 * click land on the same cell. The code, color, label and style tables are parallel arrays indexed
 * by cell position.
 */
package quarinix.chatalerts.client.gui.widget;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

// Compact formatting palette: 4x4 color grid on top, style-letter row below.
// Clicking a swatch or style button passes its formatting code character to onCode.
//
// The widget owns no focus state: setFocused always clears focus, so the palette never shows
// a focus highlight.

@Environment(EnvType.CLIENT)
public class FormattingPaletteWidget extends class_339 {
    // Layout constants shared by the render and click-hit paths.
    private static final int SWATCH = 16;
    private static final int SWATCH_GAP = 2;
    private static final int COLS = 4;
    private static final int ROWS = 4;
    /**
     * Four 16-pixel swatches plus three 2-pixel gaps: 4 * 18 - 2 = 70; the same holds for the
     * height.
     */
    private static final int GRID_W = COLS * (SWATCH + SWATCH_GAP) - SWATCH_GAP; // 70
    private static final int GRID_H = ROWS * (SWATCH + SWATCH_GAP) - SWATCH_GAP; // 70

    private static final int COLOR_LABEL_REL_Y = 0;
    private static final int COLOR_GRID_REL_Y = 10;
    /**
     * Vertical offsets from the widget top: the grid spans 10 to 80, the style label starts at 84
     * and the buttons occupy 94 to 108.
     */
    private static final int STYLE_LABEL_REL_Y = 84;
    private static final int STYLE_BTN_REL_Y = 94;
    private static final int STYLE_BTN_H = 14;
    private static final int STYLE_COUNT = 5;
    /**
     * Five 13-pixel buttons stepped 14 pixels apart span 5 * 14 - 1 = 69 pixels, inside the
     * 70-pixel widget width.
     */
    private static final int STYLE_BTN_W = 13;

    public static final int WIDGET_W = GRID_W;                          // 70
    public static final int WIDGET_H = STYLE_BTN_REL_Y + STYLE_BTN_H;   // 108

    /**
     * Swatch i, counted left to right and then top to bottom, is filled with COLOR_RGBS[i] and
     * emits COLOR_CODES[i]. Both arrays need COLS * ROWS entries in matching order. The values
     * carry no alpha byte; render adds it.
     */
    private static final int[] COLOR_RGBS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA,
            0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF,
            0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };
    private static final String[] COLOR_CODES = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"
    };
    /**
     * STYLE_CODES, STYLE_LABELS and STYLE_FMTS are parallel by index and each need STYLE_COUNT
     * entries. Button i shows STYLE_LABELS[i] and emits STYLE_CODES[i].
     */
    private static final String[] STYLE_CODES = {"l", "o", "n", "m", "r"};
    private static final String[] STYLE_LABELS = {"B", "I", "U", "S", "R"};
    // Formatting applied to each style label so it previews its own style. Index 4 (Reset) stays unformatted.
    private static final class_124[] STYLE_FMTS = {
            class_124.field_1067, class_124.field_1056, class_124.field_1073, class_124.field_1055, null
    };

    private final class_327 textRenderer;
    private final Consumer<String> onCode;

    public FormattingPaletteWidget(class_327 textRenderer, int x, int y, Consumer<String> onCode) {
        super(x, y, WIDGET_W, WIDGET_H, class_2561.method_43473());
        this.textRenderer = textRenderer;
        this.onCode = onCode;
    }

    // The palette is driven by clicks only and never takes focus.
    @Override
    public void method_25365(boolean focused) {
        super.method_25365(false);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int wx = this.method_46426();
        int wy = this.method_46427();

        context.method_51439(textRenderer, class_2561.method_43471("cosmic-chat-alerts.label.colors"), wx, wy + COLOR_LABEL_REL_Y, 0xFFAAAAAA, false);

        int baseGridX = wx;
        int baseGridY = wy + COLOR_GRID_REL_Y;

        // Dark backdrop behind the color grid.
        context.method_25294(baseGridX - 1, baseGridY - 1,
                baseGridX + GRID_W + 1, baseGridY + GRID_H + 1,
                0xFF1A1A1A);

        // Cell i sits at column i % 4 and row i / 4. For example, i = 6 is column 2, row 1, drawn
        // at (wx + 36, grid top + 18).
        for (int i = 0; i < COLS * ROWS; i++) {
            int col = i % COLS;
            int row = i / COLS;
            int sx = baseGridX + col * (SWATCH + SWATCH_GAP);
            int sy = baseGridY + row * (SWATCH + SWATCH_GAP);
            // ORs in a full alpha byte; without it the table colors would be drawn fully
            // transparent.
            context.method_25294(sx, sy, sx + SWATCH, sy + SWATCH, 0xFF000000 | COLOR_RGBS[i]);
            // Uses half-open bounds like the click handler, so the highlighted swatch is the one a
            // click would pick.
            if (mouseX >= sx && mouseX < sx + SWATCH && mouseY >= sy && mouseY < sy + SWATCH) {
                context.method_25294(sx, sy, sx + SWATCH, sy + SWATCH, 0x55FFFFFF);
            }
        }

        context.method_51439(textRenderer, class_2561.method_43471("cosmic-chat-alerts.label.styles"), wx, wy + STYLE_LABEL_REL_Y, 0xFFAAAAAA, false);
        for (int i = 0; i < STYLE_COUNT; i++) {
            int sx = wx + i * (STYLE_BTN_W + 1);
            int sy = wy + STYLE_BTN_REL_Y;
            boolean hovered = mouseX >= sx && mouseX < sx + STYLE_BTN_W && mouseY >= sy && mouseY < sy + STYLE_BTN_H;
            context.method_25294(sx, sy, sx + STYLE_BTN_W, sy + STYLE_BTN_H, hovered ? 0xFF888888 : 0xFF555555);
            class_2561 label = STYLE_FMTS[i] != null
                    ? class_2561.method_43470(STYLE_LABELS[i]).method_27692(STYLE_FMTS[i])
                    : class_2561.method_43470(STYLE_LABELS[i]);
            int lw = textRenderer.method_27525(label);
            // Centers the label horizontally: a 6-pixel-wide glyph gives an offset of (13 - 6) / 2
            // = 3. The fixed +3 places the text near the middle of the 14-high button.
            context.method_51439(textRenderer, label, sx + (STYLE_BTN_W - lw) / 2, sy + 3, 0xFFFFFFFF, false);
        }
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // Converts click coordinates to offsets from the widget's top-left corner, truncated to
        // int.
        int rx = (int) click.comp_4798() - this.method_46426();
        int ry = (int) click.comp_4799() - this.method_46427();

        // A click between the grid and the buttons, including one on either text label, matches
        // neither branch and does nothing.
        if (ry >= COLOR_GRID_REL_Y && ry < COLOR_GRID_REL_Y + GRID_H) {
            int col = rx / (SWATCH + SWATCH_GAP);
            int row = (ry - COLOR_GRID_REL_Y) / (SWATCH + SWATCH_GAP);
            // Integer division truncates toward zero, so a small negative rx still yields column
            // 0; the swatch bounds check below is what rejects it.
            if (col < 0 || col >= COLS || row < 0 || row >= ROWS) return;
            // Hit-test the swatch itself — clicks on the inter-swatch gap fall into integer division
            // floor but shouldn't fire onCode.
            int swatchRelX = col * (SWATCH + SWATCH_GAP);
            int swatchRelY = COLOR_GRID_REL_Y + row * (SWATCH + SWATCH_GAP);
            // Example: rx = 17 gives col 0 but lies past the 16-pixel swatch, in the gap, so
            // nothing fires. rx = 20 gives col 1 with swatchRelX 18 and passes.
            if (rx < swatchRelX || rx >= swatchRelX + SWATCH) return;
            if (ry < swatchRelY || ry >= swatchRelY + SWATCH) return;
            onCode.accept(COLOR_CODES[row * COLS + col]);
            return;
        }
        if (ry >= STYLE_BTN_REL_Y && ry < STYLE_BTN_REL_Y + STYLE_BTN_H) {
            // The 1-pixel space after each button counts toward that button: rx = 13 still selects
            // index 0, and rx = 30 selects index 2, code n.
            int idx = rx / (STYLE_BTN_W + 1);
            if (idx < 0 || idx >= STYLE_COUNT) return;
            onCode.accept(STYLE_CODES[idx]);
        }
    }

    // Nothing to narrate.
    @Override
    protected void method_47399(class_6382 builder) {}
}
