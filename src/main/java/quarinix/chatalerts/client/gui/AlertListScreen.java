/*
 * Shows the configured alerts in a scrolling list, with two rows of action buttons under it. The
 * list widget and this screen both work on ConfigManager.get().alerts. Sorting reorders that list
 * in place, saves it and calls refreshList so the widget rebuilds its rows. The import and edit
 * screens receive this screen, so they can call refreshList and come back here. Done and close
 * both return to the screen that opened this one.
 */
package quarinix.chatalerts.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.gui.widget.AlertEntryListWidget;

@Environment(EnvType.CLIENT)
public class AlertListScreen extends class_437 {

    /**
     * LIST_TOP leaves room for the title drawn at y 12, and BOTTOM_BAR_HEIGHT keeps the list clear
     * of the button rows at height-50 and height-26.
     */
    private static final int LIST_TOP = 36;
    private static final int BOTTOM_BAR_HEIGHT = 54;

    private final class_437 parent;
    private AlertEntryListWidget list;

    public AlertListScreen(class_437 parent) {
        super(class_2561.method_43471("cosmic-chat-alerts.title.list"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int listBottom = this.field_22790 - BOTTOM_BAR_HEIGHT;
        // The list height is the screen height minus 54 minus 36. At height 240 the list runs from
        // 36 to 186, which gives 150 px of 24 px rows. The widget also receives this screen.
        this.list = new AlertEntryListWidget(this.field_22787, this.field_22789, listBottom - LIST_TOP, LIST_TOP, 24, this);
        // Filled straight after construction, so the first frame already shows the alerts.
        this.list.refresh();
        this.method_37063(this.list);

        int row1Y = this.field_22790 - 50;
        int row2Y = this.field_22790 - 26;

        // Row 1: Import, Sort Disabled to Bottom
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.import_alert"),
                btn -> this.field_22787.method_1507(new AlertImportScreen(this)))
                .method_46434(this.field_22789 / 2 - 154, row1Y, 150, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.sort_disabled"),
                btn -> sortDisabledToBottom())
                .method_46434(this.field_22789 / 2 + 4, row1Y, 150, 20)
                .method_46431());

        // Row 2: + New Alert, Done
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.new_alert"),
                btn -> {
                    // The default alert is only handed to AlertEditScreen, with true as its third
                    // argument; this method adds nothing to the config list.
                    ChatAlert newAlert = ChatAlert.createDefault();
                    this.field_22787.method_1507(new AlertEditScreen(this, newAlert, true));
                })
                .method_46434(this.field_22789 / 2 - 154, row2Y, 150, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.done"),
                btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 + 4, row2Y, 150, 20)
                .method_46431());
    }

    /**
     * Moves disabled alerts to the end while keeping the order inside each group. For example, [A
     * on, B off, C on] becomes [A, C, B]. The config's own list object is cleared and refilled
     * rather than replaced, so anything holding that reference sees the new order.
     */
    private void sortDisabledToBottom() {
        List<ChatAlert> alerts = ConfigManager.get().alerts;
        List<ChatAlert> enabled = new ArrayList<>();
        List<ChatAlert> disabled = new ArrayList<>();
        for (ChatAlert a : alerts) {
            (a.enabled ? enabled : disabled).add(a);
        }
        alerts.clear();
        alerts.addAll(enabled);
        alerts.addAll(disabled);
        ConfigManager.save();
        refreshList();
    }

    public void refreshList() {
        // list is only assigned in method_25426, so a call made before the screen has been
        // initialised does nothing.
        if (this.list != null) {
            this.list.refresh();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);

        List<ChatAlert> alerts = ConfigManager.get().alerts;
        // Read from the config on every frame, so the empty message appears as soon as the last
        // alert is gone.
        if (alerts.isEmpty()) {
            context.method_27534(this.field_22793,
                    class_2561.method_43471("cosmic-chat-alerts.label.no_alerts"),
                    this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
