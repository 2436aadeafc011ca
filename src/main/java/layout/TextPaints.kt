/*
 * Owns the three anti-aliased text paints a page layout draws with and derives line heights from
 * their font metrics; the getters below return the same paint objects under other names.
 */
package layout

import android.graphics.Paint
import android.text.TextPaint
import kotlin.math.abs

/**
 * The paints the reader's [TextLayout] draws with: body text, the header and page end hints, and
 * the chapter title (indent paint). TextLayout sets their sizes, colours and typeface.
 */
class TextPaints {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val hintPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val indentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    // Ascent is negative and descent positive, so a line takes their full span.
    fun lineHeight(): Float = height(textPaint)

    fun hintLineHeight(): Float = height(hintPaint)

    // the names the page view uses: header and page end text, chapter title, body text, and the
    // height of the header line
    val infoPaint: TextPaint get() = hintPaint
    val titlePaint: TextPaint get() = indentPaint
    val contentPaint: TextPaint get() = textPaint
    /**
     * Equals one hint-sized line, so the header takes exactly the height of the hint paint's text.
     */
    fun topOffset(): Float = hintLineHeight()

    /** The same as [topOffset] (the gesture listener's name). */
    fun topInset(): Float = topOffset()

    private fun height(paint: Paint): Float {
        val metrics = paint.fontMetrics
        // E.g. an ascent of -20 and a descent of 5 give abs(-20 - 5) = 25 pixels.
        return abs(metrics.ascent - metrics.descent)
    }
}
