// Stands in for emoji2's span that draws one emoji in the text (EmojiSpan); it carries the emoji's glyph.
package emoji;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
    public final EmojiGlyph glyph;

    protected EmojiSpan(EmojiGlyph glyph) {
        this.glyph = glyph;
    }
}
