/*
 * Keeps one pressed ColorClickableSpan across a gesture. spanAt finds the span under each event,
 * and a down press marks that span. Moving off it, or a cancel, releases it, and a lift over that
 * same span clicks it. Each change of the pressed flag invalidates the view so the span redraws.
 */
package carousel

import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Handles touches on the clickable spans of [textView]: the span under the finger shows pressed
 * while the finger is down and is clicked when the finger lifts on it.
 */
class LinkTouchHelper(private val textView: TextView) : View.OnTouchListener {
    /**
     * Null when nothing is pressed; it is set only on a down event, so a press that drifts off the
     * span and back stays released.
     */
    private var pressedSpan: ColorClickableSpan? = null

    /** Handles [event]; returns true when it touched a span. */
    fun onLinkTouchEvent(event: MotionEvent): Boolean {
        val span = spanAt(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = span
                span?.pressed = true
                textView.invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedSpan != null && span !== pressedSpan) release()
            }
            MotionEvent.ACTION_UP -> {
                val clicked = pressedSpan
                release()
                if (clicked != null && clicked === span) {
                    clicked.onClick(textView)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> release()
        }
        // Reports the event as handled whenever it lands on a span, so touches on plain text fall
        // through to the view.
        return span != null
    }

    /** As the view's touch listener: hands each touch to [onLinkTouchEvent]. */
    override fun onTouch(v: View, event: MotionEvent): Boolean = onLinkTouchEvent(event)

    private fun release() {
        pressedSpan?.pressed = false
        pressedSpan = null
        textView.invalidate()
    }

    private fun spanAt(event: MotionEvent): ColorClickableSpan? {
        val text = textView.text as? Spannable ?: return null
        val layout = textView.layout ?: return null
        // Converts view coordinates to layout coordinates: with 16 px left padding and no scroll,
        // a touch at x 120 is layout x 104.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return text.getSpans(offset, offset, ColorClickableSpan::class.java).firstOrNull()
    }
}
