/*
 * Shows one row per alert in the shared list held by ConfigManager, and rebuilds the rows from
 * that list on request. Each row carries its own buttons. Reorder, toggle and delete change that
 * shared list in place and call ConfigManager.save. Edit and delete open other screens that come
 * back to the parent list screen. Each row's up/down enabled state is fixed when the row is built,
 * so every reorder ends with refresh to recompute those states from the new positions.
 */
package quarinix.chatalerts.client.gui.widget;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_6379;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.gui.AlertEditScreen;
import quarinix.chatalerts.client.gui.AlertListScreen;

import org.jspecify.annotations.Nullable;

// Scrollable list of alert rows with per-row actions (Up, Down, On/Off, Edit, Delete).
// Up/Down permute the underlying list, save and rebuild.
@Environment(EnvType.CLIENT)
public class AlertEntryListWidget extends class_4265<AlertEntryListWidget.AlertEntry> {
    /**
     * Every row gets this screen, so the edit and delete screens can return to it, and the delete
     * path can call refreshList on it.
     */
    private final AlertListScreen parentScreen;

    public AlertEntryListWidget(class_310 client, int width, int height, int y, int itemHeight, AlertListScreen parentScreen) {
        super(client, width, height, y, itemHeight);
        this.parentScreen = parentScreen;
    }

    /**
     * Drops all rows and adds one per alert in list order, giving each row its index and the list
     * size; an empty list leaves no rows. Rows do not watch the list, so this must be called again
     * after any change to it.
     */
    public void refresh() {
        this.method_25339();
        List<ChatAlert> alerts = ConfigManager.get().alerts;
        for (int i = 0; i < alerts.size(); i++) {
            this.method_25321(new AlertEntry(alerts.get(i), parentScreen, i, alerts.size()));
        }
    }

    /**
     * Finds the alert by equality, so with two equal alerts the first one moves. Example: with [A,
     * B, C], moveUp(C) finds index 2 and swaps 1 and 2, giving [A, C, B]. Index 0 (already on top)
     * or -1 (not found) does nothing.
     */
    public void moveUp(ChatAlert alert) {
        List<ChatAlert> alerts = ConfigManager.get().alerts;
        int idx = alerts.indexOf(alert);
        if (idx > 0) {
            Collections.swap(alerts, idx - 1, idx);
            ConfigManager.save();
            refresh();
        }
    }

    public void moveDown(ChatAlert alert) {
        List<ChatAlert> alerts = ConfigManager.get().alerts;
        int idx = alerts.indexOf(alert);
        // The idx >= 0 check stops a missing alert (-1) from touching position 0. The upper bound
        // leaves the last alert in place: with size 3, idx 2 does nothing.
        if (idx >= 0 && idx < alerts.size() - 1) {
            Collections.swap(alerts, idx, idx + 1);
            ConfigManager.save();
            refresh();
        }
    }

    @Override
    public int method_25322() {
        // Row width is capped at 420 and otherwise leaves a 16-pixel margin: a 300-wide list gives
        // 284, and a 500-wide list gives 420.
        return Math.min(420, this.method_25368() - 16);
    }

    @Override
    public @Nullable class_364 method_25399() {
        return super.method_25336();
    }

    /**
     * One row bound to a single alert. Its five buttons are built once at a fixed size with origin
     * 0,0 and are moved into place on every render.
     */
    @Environment(EnvType.CLIENT)
    public class AlertEntry extends class_4265.class_4266<AlertEntry> {
        private final ChatAlert alert;
        private final List<class_339> children;
        private final class_4185 upButton;
        private final class_4185 downButton;
        private final class_4185 toggleButton;
        private final class_4185 editButton;
        private final class_4185 deleteButton;

        AlertEntry(ChatAlert alert, AlertListScreen parentScreen, int index, int totalCount) {
            this.alert = alert;

            // Move up: swap with the entry above. Disabled when already at the top.
            this.upButton = class_4185.method_46430(
                    class_2561.method_43470("▲"),
                    btn -> moveUp(alert)
            ).method_46434(0, 0, 20, 20).method_46431();
            // Enabled only when the row is not first. Index and totalCount are captured here, so
            // this state is stale until refresh rebuilds the rows.
            this.upButton.field_22763 = index > 0;

            this.downButton = class_4185.method_46430(
                    class_2561.method_43470("▼"),
                    btn -> moveDown(alert)
            ).method_46434(0, 0, 20, 20).method_46431();
            // Enabled unless this is the last row: totalCount 3 disables it for index 2.
            this.downButton.field_22763 = index < totalCount - 1;

            // Flips the alert object directly and saves. No rebuild is needed, because the row
            // tint and the label are read from alert.enabled on each render.
            this.toggleButton = class_4185.method_46430(toggleLabel(), btn -> {
                alert.enabled = !alert.enabled;
                btn.method_25355(toggleLabel());
                ConfigManager.save();
            }).method_46434(0, 0, 50, 20).method_46431();

            this.editButton = class_4185.method_46430(
                    class_2561.method_43471("cosmic-chat-alerts.button.edit"),
                    btn -> AlertEntryListWidget.this.field_22740.method_1507(new AlertEditScreen(parentScreen, alert, false))
            ).method_46434(0, 0, 60, 20).method_46431();

            // Opens a confirmation screen. Only a confirmed answer removes the alert (the first
            // equal element) and saves; both answers switch back to the parent screen.
            this.deleteButton = class_4185.method_46430(
                    class_2561.method_43471("cosmic-chat-alerts.button.delete"),
                    btn -> AlertEntryListWidget.this.field_22740.method_1507(new class_410(
                            confirmed -> {
                                if (confirmed) {
                                    ConfigManager.get().alerts.remove(alert);
                                    ConfigManager.save();
                                    // Runs only after the removal and the save, so the parent sees
                                    // the shortened list.
                                    parentScreen.refreshList();
                                }
                                AlertEntryListWidget.this.field_22740.method_1507(parentScreen);
                            },
                            class_2561.method_43471("cosmic-chat-alerts.button.confirm_delete"),
                            class_2561.method_43470(alert.displayName())
                    ))
            ).method_46434(0, 0, 60, 20).method_46431();

            // One shared list backs both child-list overrides below, so the same five buttons are
            // reachable through either.
            this.children = List.of(upButton, downButton, toggleButton, editButton, deleteButton);
        }

        private class_2561 toggleLabel() {
            return class_2561.method_43470(alert.enabled ? "On" : "Off");
        }

        @Override public List<? extends class_364> method_25396() { return children; }
        @Override public List<? extends class_6379> method_37025() { return children; }

        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float tickProgress) {
            // Translucent row tint: green for enabled alerts, red for disabled ones.
            int rowColor = alert.enabled ? 0x3322AA44 : 0x33CC3333;
            // The tint fills the entry's full bounds, while the text and buttons below are placed
            // within a separate content rectangle.
            context.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), rowColor);

            int x = this.method_73380();
            int y = this.method_73382();
            int entryWidth = this.method_73387();
            int entryHeight = this.method_73384();

            // Centers the 8-pixel-high text vertically: a 24-high content area gives textY = y +
            // 8, and the same height gives buttonY = y + 2 for the 20-high buttons.
            int textY = y + (entryHeight - 8) / 2;
            context.method_51439(AlertEntryListWidget.this.field_22740.field_1772, class_2561.method_43470(alert.displayName()), x, textY, 0xFFFFFFFF, true);

            // Single button row: ▲ ▼ [On/Off] [Edit] [Delete]
            int buttonY = y + (entryHeight - 20) / 2;
            // Buttons are laid out leftward from the right edge with 4-pixel gaps: ▲ spans -226 to
            // -206, ▼ -202 to -182, toggle -178 to -128, Edit -124 to -64 and Delete -60 to 0. The
            // group is 226 pixels wide, and changing one width means shifting every offset to its
            // left.
            int rightEdge = x + entryWidth;
            upButton.method_48229(rightEdge - 226, buttonY);
            upButton.method_25394(context, mouseX, mouseY, tickProgress);

            downButton.method_48229(rightEdge - 202, buttonY);
            downButton.method_25394(context, mouseX, mouseY, tickProgress);

            // The label is reset every frame, so it follows alert.enabled even if the value
            // changes outside this button's own callback.
            toggleButton.method_25355(toggleLabel());
            toggleButton.method_48229(rightEdge - 178, buttonY);
            toggleButton.method_25394(context, mouseX, mouseY, tickProgress);

            editButton.method_48229(rightEdge - 124, buttonY);
            editButton.method_25394(context, mouseX, mouseY, tickProgress);

            deleteButton.method_48229(rightEdge - 60, buttonY);
            deleteButton.method_25394(context, mouseX, mouseY, tickProgress);
        }
    }
}
