package quarinix.chatalerts.client.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_342;

// Text field that exposes user-facing strings with § characters but stores them internally
// with a placeholder char (¶):
//
//   1. setText / write — incoming § is replaced with the placeholder.
//   2. getText         — the placeholder is replaced with § on return.
//   3. key handling    — after a copy or cut, any placeholder chars in the clipboard are
//                        swapped back to §.

@Environment(EnvType.CLIENT)
public class PatternTextFieldWidget extends class_342 {
    private static final char SECTION_PLACEHOLDER = '¶';

    /**
     * Optional callback. Null means nothing runs.
     */
    private Runnable onFocused = null;

    public PatternTextFieldWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(textRenderer, x, y, width, height, text);
    }

    public void setOnFocused(Runnable onFocused) { this.onFocused = onFocused; }

    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        // Runs after super, and only when focus is gained.
        if (focused && onFocused != null) onFocused.run();
    }

    /**
     * Null becomes an empty string. Stored text never holds §, and getText maps every ¶ back. As a
     * result, a literal ¶ in the input is also returned as §.
     */
    @Override public void method_1852(String text)  { super.method_1852(text == null ? "" : text.replace('§', SECTION_PLACEHOLDER)); }
    @Override public String method_1882()           { return super.method_1882().replace(SECTION_PLACEHOLDER, '§'); }
    @Override public void method_1867(String text)  { super.method_1867(text == null ? "" : text.replace('§', SECTION_PLACEHOLDER)); }

    @Override
    public boolean method_25404(class_11908 input) {
        // Evaluated before super handles the key. The clipboard is rewritten only when super
        // reports the key as handled.
        boolean isCopyOrCut = input.method_74242() || input.method_74244();
        boolean handled = super.method_25404(input);
        if (handled && isCopyOrCut) {
            String clip = class_310.method_1551().field_1774.method_1460();
            // The clipboard is left alone when it is null or holds no placeholder.
            if (clip != null && clip.indexOf(SECTION_PLACEHOLDER) >= 0) {
                class_310.method_1551().field_1774.method_1455(clip.replace(SECTION_PLACEHOLDER, '§'));
            }
        }
        return handled;
    }
}
