// Stands in for emoji2's glyph checker (DefaultGlyphChecker): the paint that is asked whether it can draw
// an emoji, and the per-thread builder the emoji's text is put together in.
package emoji;

import android.text.TextPaint;

public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> BUILDER_CACHE = new ThreadLocal<>();

    public final TextPaint paint = new TextPaint();
}
