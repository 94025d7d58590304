/*
 * Lets the user paste an exported alert string into one text field and turn it into a new alert.
 * method_25426 builds the field and two buttons. The import button calls tryImport, which parses
 * the text with AlertShareManager.fromExportString, appends the alert to the config list, saves,
 * refreshes the parent list and switches back to it. If parsing fails, the screen stays open and
 * the exception message is kept in statusMessage, which method_25394 draws below the buttons on
 * every frame.
 */
package quarinix.chatalerts.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarinix.chatalerts.client.config.ChatAlert;
import quarinix.chatalerts.client.config.ConfigManager;
import quarinix.chatalerts.client.gui.widget.PatternTextFieldWidget;
import quarinix.chatalerts.client.share.AlertShareManager;

@Environment(EnvType.CLIENT)
public class AlertImportScreen extends class_437 {

    private final AlertListScreen parent;
    private PatternTextFieldWidget importField;
    /**
     * Stays null until an import fails, and method_25394 draws no status line while it is null.
     */
    private class_2561 statusMessage = null;
    private boolean statusIsError = false;

    public AlertImportScreen(AlertListScreen parent) {
        super(class_2561.method_43471("cosmic-chat-alerts.title.import"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Capped at 520 px, and narrower windows keep a 20 px margin on each side; for example, a
        // width of 400 gives a 360 px field at x 20.
        int fieldWidth = Math.min(520, this.field_22789 - 40);
        int fieldX = this.field_22789 / 2 - fieldWidth / 2;
        int fieldY = this.field_22790 / 2 - 10;

        this.importField = new PatternTextFieldWidget(this.field_22793, fieldX, fieldY,
                fieldWidth, 20, class_2561.method_43471("cosmic-chat-alerts.label.import_placeholder"));
        this.importField.method_1880(8192);
        this.importField.method_47404(class_2561.method_43471("cosmic-chat-alerts.label.import_placeholder"));
        this.method_37063(this.importField);

        // The two 100 px buttons at center-104 and center+4 leave an 8 px gap centred under the
        // field, 30 px below its top.
        int btnY = fieldY + 30;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.import_alert"),
                btn -> tryImport())
                .method_46434(this.field_22789 / 2 - 104, btnY, 100, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("cosmic-chat-alerts.button.cancel"),
                btn -> this.field_22787.method_1507(this.parent))
                .method_46434(this.field_22789 / 2 + 4, btnY, 100, 20)
                .method_46431());
    }

    private void tryImport() {
        // Trimming removes whitespace copied along with the string, so a paste with a trailing
        // newline still parses.
        String json = importField.method_1882().trim();
        try {
            ChatAlert alert = AlertShareManager.fromExportString(json);
            // The alert goes into the shared list before save, so the written config includes it,
            // and refreshList then rebuilds the parent's entries so it shows on return. Only
            // AlertImportException is caught here; any other exception is not handled in this
            // method.
            ConfigManager.get().alerts.add(alert);
            ConfigManager.save();
            this.parent.refreshList();
            this.field_22787.method_1507(this.parent);
        } catch (AlertShareManager.AlertImportException e) {
            // The exception text is shown literally, not as a translation key.
            statusMessage = class_2561.method_43470(e.getMessage());
            statusIsError = true;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title sits 46 px above centre and the instructions 28 px above it, clear of the
        // field at -10, the buttons at +20 and the status line at +60.
        context.method_27534(this.field_22793, this.field_22785,
                this.field_22789 / 2, this.field_22790 / 2 - 46, 0xFFFFFFFF);

        // Instructions
        context.method_27534(this.field_22793,
                class_2561.method_43471("cosmic-chat-alerts.label.import_instruction"),
                this.field_22789 / 2, this.field_22790 / 2 - 28, 0xFFAAAAAA);

        if (statusMessage != null) {
            context.method_27534(this.field_22793, statusMessage,
                    this.field_22789 / 2, this.field_22790 / 2 + 60,
                    statusIsError ? 0xFFFF5555 : 0xFF55FF55);
        }
    }

    /**
     * Closing goes back to the parent without importing anything.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
