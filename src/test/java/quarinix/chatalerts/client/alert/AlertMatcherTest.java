/*
 * Unit tests for AlertMatcher. matches covers substring and regex patterns under the case rule,
 * invalid or empty patterns and disabled alerts; substitute fills "$n" references from a regex
 * match.
 */
package quarinix.chatalerts.client.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarinix.chatalerts.client.config.ChatAlert;

class AlertMatcherTest {
    private static boolean matches(String pattern, boolean regex, boolean caseSensitive, String message) {
        ChatAlert alert = ChatAlert.createDefault();
        alert.pattern = pattern;
        alert.useRegex = regex;
        alert.caseSensitive = caseSensitive;
        return AlertMatcher.matches(alert, message);
    }

    @Test
    void substringAndRegexMatchingFollowTheCaseRule() {
        assertTrue(matches("Boss", false, false, "the BOSS spawned"));
        assertFalse(matches("Boss", false, true, "the BOSS spawned"));
        assertTrue(matches("b[o]ss", true, false, "the BOSS spawned"));
        assertFalse(matches("b[o]ss", true, true, "the BOSS spawned"));
        // Without regex mode, brackets are matched as literal text.
        assertFalse(matches("b[o]ss", false, false, "the boss spawned"));
        // An invalid regex gives no match instead of an exception.
        assertFalse(matches("(", true, false, "("));
        // An empty pattern never matches, and it does not count as a valid regex.
        assertFalse(matches("", false, false, "anything"));
        assertFalse(AlertMatcher.isValidRegex(""));
        // Case-insensitive matching also works for non-Latin letters.
        assertTrue(matches("привет", true, false, "Привет всем"));
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            // Under tr-TR, lower-casing "I" does not give "i", yet "invite" still matches
            // "Invite".
            assertTrue(matches("invite", false, false, "Invite from Bob"));
        } finally {
            Locale.setDefault(before);
        }

        ChatAlert disabled = ChatAlert.createDefault();
        disabled.pattern = "boss";
        disabled.enabled = false;
        assertFalse(AlertMatcher.matches(disabled, "boss"));
    }

    @Test
    void substituteFillsGroupsByTheirWholeIndex() {
        // Twelve groups, where group 2 is optional and does not take part in this match.
        Matcher m = Pattern.compile("(a)(b)?(c)(d)(e)(f)(g)(h)(i)(j)(k)(l)").matcher("xacdefghijklx");
        assertTrue(m.find());
        assertEquals("[acdefghijkl] l j a [] [] [] $x $",
                AlertMatcher.substitute("[$0] $12 $10 $1 [$2] [$13] [$99999999999] $x $", m));
        // Without a matcher, the template is returned unchanged.
        assertEquals("keep $1", AlertMatcher.substitute("keep $1", null));
    }
}
