/*
 * Lets the user pick one recent chat message from ChatHistory.recent() and passes it to the
 * onSelect callback given by the caller. A private list widget makes one button per message when
 * it is built in method_25426. Clicking a button calls select, which hands the full, untrimmed
 * text to the callback and then returns to the parent. Cancel and close go back without calling
 * the callback.
 */
package quarinix.chatalerts.client.gui;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import quarinix.chatalerts.client.alert.ChatHistory;

import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ChatHistoryPickerScreen extends class_437 {

    private final class_437 parent;
    private final Consumer<String> onSelect;

    public ChatHistoryPickerScreen(class_437 parent, Consumer<String> onSelect) {
        super(class_2561.method_43471("cosmic-chat-alerts.title.history_picker"));
        this.parent = parent;
        this.onSelect = onSelect;
    }

    @Override
    protected void method_25426() {
        // The list spans y 28 to height-34 in 22 px rows. This leaves space for the title at y 10
        // and the cancel button at height-26.
        int top = 28;
        int bottom = this.field_22790 - 34;
        HistoryListWidget list = new HistoryListWidget(this, this.field_22789, bottom - top, top, 22);
        this.method_37063(list);
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.cancel"),
                btn -> this.field_22787.method_1507(this.parent))
                .method_46434(this.field_22789 / 2 - 75, this.field_22790 - 26, 150, 20)
                .method_46431());
    }

    private void select(String message) {
        // The callback runs before the switch back, so the parent already holds the chosen text
        // when it is shown again.
        this.onSelect.accept(message);
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);
        // ChatHistory is read again on every frame, separately from the entries the list copied
        // when it was built.
        if (ChatHistory.recent().isEmpty()) {
            context.method_27534(this.field_22793,
                    class_2561.method_43471("cosmic-chat-alerts.label.no_history"),
                    this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    @Environment(EnvType.CLIENT)
    private static class HistoryListWidget extends class_4265<HistoryListWidget.HistoryEntry> {
        private final ChatHistoryPickerScreen screen;

        HistoryListWidget(ChatHistoryPickerScreen screen, int width, int height, int y, int itemHeight) {
            super(screen.field_22787, width, height, y, itemHeight);
            this.screen = screen;
            // Entries are taken once, in the order recent() returns them; messages that arrive
            // later do not appear until the list is built again.
            for (String message : ChatHistory.recent()) {
                this.method_25321(new HistoryEntry(message));
            }
        }

        @Override
        public int method_25322() {
            // Rows are 16 px narrower than the widget, capped at 420 px; for example, a widget 300
            // px wide gives 284 px rows.
            return Math.min(420, this.method_25368() - 16);
        }

        @Override
        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }

        @Environment(EnvType.CLIENT)
        class HistoryEntry extends class_4265.class_4266<HistoryEntry> {
            private final String message;
            private final List<class_339> children;
            private final class_4185 button;

            HistoryEntry(String message) {
                this.message = message;
                // The label is shortened, but the lambda captures the whole message, so select
                // always receives the full text. The 0,0,1,20 bounds are replaced on every render.
                this.button = class_4185.method_46430(trimmed(message), btn -> screen.select(message))
                        .method_46434(0, 0, 1, 20)
                        .method_46431();
                // The same one-element immutable list serves both child accessors below.
                this.children = List.of(button);
            }

            private class_2561 trimmed(String text) {
                // Texts over 90 characters keep their first 90 plus "...", so a 100-character
                // message shows 93 characters. A message of exactly 90 characters is shown
                // unchanged.
                String shown = text.length() > 90 ? text.substring(0, 90) + "..." : text;
                return class_2561.method_43470(shown);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return children;
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return children;
            }

            @Override
            public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float tickProgress) {
                // Rows scroll, so the button is moved to the entry's current position and size
                // right before each draw.
                button.method_55444(this.method_73387(), this.method_73384(), this.method_73380(), this.method_73382());
                button.method_25394(context, mouseX, mouseY, tickProgress);
            }
        }
    }
}
