// Stand-in for the game's sound manager (the game is served by no registry we reach): nothing is
// heard; each sound it is asked to play or stop is written to the client's log.
package net.minecraft;

import java.util.List;

public class class_1144 {
    private final List<String> log;

    class_1144(List<String> log) {
        this.log = log;
    }

    public void method_4873(class_1109 sound) {
        log.add("[sound] play " + sound.sound().id() + " volume " + sound.volume());
    }

    public void method_4870(class_1109 sound) {
        log.add("[sound] stop " + sound.sound().id());
    }
}
