/*
 * A ClickableSpan whose colour follows a pressed flag set from outside; subclasses supply onClick.
 */
package carousel

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in [normalColor], or in [pressedColor] while [pressed] (set by
 * [LinkTouchHelper] during a touch), underlined when [underline] is true.
 */
abstract class ColorClickableSpan(
    private val normalColor: Int,
    private val pressedColor: Int,
    private val underline: Boolean,
) : ClickableSpan() {

    /** Whether a finger is down on this span. */
    var pressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        // Changing pressed does not redraw the span by itself; the text must be redrawn for the
        // new colour to show.
        ds.color = if (pressed) pressedColor else normalColor
        // Replaces ClickableSpan's default, which always underlines.
        ds.isUnderlineText = underline
    }
}
