// Stands in for emoji2's action of the emoji scan (EmojiProcessor's callback): handleEmoji is told of each
// emoji found (false stops the scan) and getResult gives what the scan made.
package emoji;

public interface EmojiCallback {
    boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiGlyph glyph);

    Object getResult();
}
