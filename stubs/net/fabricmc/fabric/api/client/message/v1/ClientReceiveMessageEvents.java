// Stand-in for Fabric API's incoming message events (served by no registry we reach). The signed
// message, sender and parameters of a chat message are left untyped: the stand-in has none.
package net.fabricmc.fabric.api.client.message.v1;

import java.time.Instant;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
    public static final Event<Game> GAME = new Event<>(listeners -> (message, overlay) -> {
        for (Game listener : listeners) listener.onReceiveGameMessage(message, overlay);
    });

    public static final Event<Chat> CHAT = new Event<>(listeners -> (message, signed, sender, params, time) -> {
        for (Chat listener : listeners) listener.onReceiveChatMessage(message, signed, sender, params, time);
    });

    private ClientReceiveMessageEvents() {}

    @FunctionalInterface
    public interface Game {
        void onReceiveGameMessage(class_2561 message, boolean overlay);
    }

    @FunctionalInterface
    public interface Chat {
        void onReceiveChatMessage(class_2561 message, Object signedMessage, Object sender, Object params,
                Instant receptionTimestamp);
    }
}
