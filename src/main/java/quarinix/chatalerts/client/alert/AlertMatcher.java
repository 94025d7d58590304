package quarinix.chatalerts.client.alert;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import quarinix.chatalerts.client.CosmicChatAlertsClient;
import quarinix.chatalerts.client.config.ChatAlert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decides whether a given chat message matches a {@link ChatAlert}, handling both
 * plain substring and regex modes. Also performs capture-group substitution for
 * the alert's {@code textTemplate}.
 */
@Environment(EnvType.CLIENT)
public final class AlertMatcher {

	private static final Logger LOGGER = LoggerFactory.getLogger(CosmicChatAlertsClient.MOD_ID + "/matcher");

	private AlertMatcher() {}

	/** Result of evaluating an alert against a message. */
	@Environment(EnvType.CLIENT)
	public static final class Result {
		public final boolean matched;
		public final Matcher regexMatcher; // null for substring mode; populated for regex mode
		Result(boolean matched, Matcher regexMatcher) {
			this.matched = matched;
			this.regexMatcher = regexMatcher;
		}
		/**
		 * A single shared instance is returned for every miss. Its fields are final and it carries
		 * no matcher.
		 */
		static final Result NO_MATCH = new Result(false, null);
	}

	/**
	 * Evaluates the alert against a chat message. Returns a {@link Result} carrying
	 * the outcome and (for regex mode) the {@link Matcher}, which substitution logic
	 * uses to fill in capture groups. Invalid regex patterns are simply treated as
	 * non-matching.
	 */
	public static Result evaluate(ChatAlert alert, String message) {
		if (alert == null || !alert.enabled) return Result.NO_MATCH;
		// An empty pattern would be contained in every message, so it is rejected here rather than
		// firing on all chat.
		if (alert.pattern == null || alert.pattern.isEmpty()) return Result.NO_MATCH;
		if (message == null || message.isEmpty()) return Result.NO_MATCH;

		if (alert.useRegex) {
			// The pattern is recompiled on every call, so an edited alert applies to the very next
			// message.
			Pattern compiled = tryCompile(alert.pattern, alert.caseSensitive);
			if (compiled == null) return Result.NO_MATCH;
			Matcher m = compiled.matcher(message);
			// find() matches anywhere in the message, not the whole string. The returned Matcher
			// stays on the first match, and substitute reads its groups from there.
			return m.find() ? new Result(true, m) : Result.NO_MATCH;
		}

		boolean matched = alert.caseSensitive
			? message.contains(alert.pattern)
			: tryCompile(Pattern.quote(alert.pattern), false).matcher(message).find();
		return matched ? new Result(true, null) : Result.NO_MATCH;
	}

	/**
	 * Convenience accessor for callers that only need a boolean match result.
	 */
	public static boolean matches(ChatAlert alert, String message) {
		return evaluate(alert, message).matched;
	}

	/**
	 * Validates a regex pattern for use in a chat alert. Returns {@code true} if
	 * {@link Pattern#compile(String)} accepts it; {@code false} otherwise.
	 */
	public static boolean isValidRegex(String pattern) {
		// This compiles without flags. An empty pattern counts as invalid, matching evaluate,
		// which never matches one.
		if (pattern == null || pattern.isEmpty()) return false;
		try {
			Pattern.compile(pattern);
			return true;
		} catch (PatternSyntaxException e) {
			return false;
		}
	}

	/**
	 * Replaces {@code $0}, {@code $1}, ..., {@code $N} in {@code template} with the
	 * corresponding capture group from {@code matcher}. Unknown group indices and
	 * unmatched groups collapse to an empty string. Other {@code $} sequences pass
	 * through unchanged.
	 */
	public static String substitute(String template, Matcher matcher) {
		if (template == null) return "";
		if (matcher == null) return template;

		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < template.length()) {
			char c = template.charAt(i);

			// Only "$" followed by a digit is a group reference. "$x" and a trailing "$" are
			// copied verbatim. For example, "Hi $1!" with group 1 "Bob" gives "Hi Bob!".
			if (c == '$' && i + 1 < template.length() && Character.isDigit(template.charAt(i + 1))) {
				int j = i + 1;
				while (j < template.length() && Character.isDigit(template.charAt(j))) j++;
				// All consecutive digits form one index, so "$12" reads group 12 rather than group
				// 1 followed by "2". A digit run too long for int counts as an index above
				// groupCount.
				int groupNum;
				try { groupNum = Integer.parseInt(template.substring(i + 1, j)); }
				catch (NumberFormatException e) { groupNum = Integer.MAX_VALUE; }

				String groupValue = null;
				// An index above groupCount becomes "". An optional group that did not take part
				// returns null and also becomes "".
				if (groupNum <= matcher.groupCount()) {
					try { groupValue = matcher.group(groupNum); }
					catch (IndexOutOfBoundsException e) { groupValue = null; }
				}
				result.append(groupValue != null ? groupValue : "");
				i = j;
				continue;
			}

			result.append(c);
			i++;
		}
		return result.toString();
	}

	private static Pattern tryCompile(String pattern, boolean caseSensitive) {
		try {
			int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
			return Pattern.compile(pattern, flags);
		} catch (PatternSyntaxException e) {
			LOGGER.debug("Invalid regex in chat alert: {}", pattern, e);
			return null;
		}
	}

}
