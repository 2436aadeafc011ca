/*
 * Two static text helpers for names: v escapes a value for the text form, and f normalizes text so
 * that equal names compare alike.
 */
package s1;

import bh.d_2;

/**
 * The text forms of a name's attribute values (RFC 4514): [v] writes a value as text, escaping the
 * characters that a name's text form reserves; [f] gives the canonical form that name comparisons
 * and hashes use (lower case, trimmed, inner white space collapsed to one space).
 */
public final class i_2 {
    private i_2() {
    }

    public static String v(d_2 value) {
        String text = value == null ? "" : String.valueOf(value.b());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: for #a,b with a trailing space, the # is escaped as the first character,
            // the comma anywhere and the space as the last, giving three backslashes.
            boolean reserved = ",\"\\+=<>;".indexOf(c) >= 0
                    || (i == 0 && (c == '#' || c == ' '))
                    || (i == text.length() - 1 && c == ' ');
            if (reserved) {
                out.append('\\');
            }
            out.append(c);
        }
        return out.toString();
    }

    public static String f(String text) {
        // Locale.ROOT keeps the lower-casing the same whatever the device locale.
        String lower = text.toLowerCase(java.util.Locale.ROOT).trim();
        StringBuilder out = new StringBuilder();
        boolean space = false;
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (Character.isWhitespace(c)) {
                space = true;
                continue;
            }
            // A whitespace run becomes one space, written only before the next kept character: A,
            // tab, space, B gives "a b", and trailing runs vanish.
            if (space) {
                out.append(' ');
                space = false;
            }
            out.append(c);
        }
        return out.toString();
    }
}
