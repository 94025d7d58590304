// Stand-in for the game's draw context (the game is served by no registry we reach): nothing is
// drawn; the texts are kept, in drawing order, for a text view of the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        texts.add(text.getString());
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
}
