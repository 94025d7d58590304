package quarinix.chatalerts.client.alert;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Keeps a bounded, most-recent-first list of incoming chat message strings.
 */
@Environment(EnvType.CLIENT)
public final class ChatHistory {

	private static final int MAX_ENTRIES = 100;
	/**
	 * The constructor argument is only a capacity hint, since ArrayDeque grows. The loop in
	 * record() is what enforces MAX_ENTRIES.
	 */
	private static final Deque<String> RECENT = new ArrayDeque<>(MAX_ENTRIES);

	private ChatHistory() {}

	/** Records one message at the top of the list, evicting the oldest if full. */
	public static synchronized void record(String message) {
		if (message == null || message.isBlank()) return;
		// Skip consecutive duplicates.
		if (!RECENT.isEmpty() && RECENT.peekFirst().equals(message)) return;
		RECENT.addFirst(message);
		while (RECENT.size() > MAX_ENTRIES) {
			RECENT.removeLast();
		}
	}

	/** Returns a snapshot copy, most-recent-first. */
	public static synchronized List<String> recent() {
		// A copy is returned, so callers can iterate without holding the lock.
		return new ArrayList<>(RECENT);
	}

	/** Clears the history. */
	public static synchronized void clear() {
		RECENT.clear();
	}
}
