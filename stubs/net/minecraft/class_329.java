// Stand-in for the game's HUD (the game is served by no registry we reach): nothing is drawn; each
// title and subtitle, and each change of the action bar, is written to the client's log.
package net.minecraft;

import java.util.List;

public class class_329 {
    private final List<String> log;
    private String actionBar = "";
    private String titleTicks = "";

    class_329(List<String> log) {
        this.log = log;
    }

    public void method_1758(class_2561 message, boolean tinted) {
        String text = message.getString();
        if (text.equals(actionBar)) return;
        actionBar = text;
        log.add("[actionbar] " + text);
    }

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        titleTicks = fadeIn + "/" + stay + "/" + fadeOut;
    }

    public void method_34004(class_2561 title) {
        log.add("[title] " + title.getString() + " (" + titleTicks + ")");
    }

    public void method_34002(class_2561 subtitle) {
        log.add("[subtitle] " + subtitle.getString());
    }
}
