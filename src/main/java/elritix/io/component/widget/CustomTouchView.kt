package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import carousel.ConsumeLongClickListener

/**
 * Forwards touch events to its first child while touch is enabled
 */
class CustomTouchView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_TOUCH_STATE = 0
    }

    private var touchEnabled: Boolean = true

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var forwarded: Boolean? = null
        // Only the first child is considered; with no children getChildAt(0) returns null and this
        // line throws.
        if (getChildAt(0).visibility == View.VISIBLE) {
            if (touchEnabled) {
                // The child sees each event here; super below is skipped so it is delivered once.
                forwarded = getChildAt(0).dispatchTouchEvent(event)
            }
            // consume long clicks on the child
            getChildAt(0).isLongClickable = true
            getChildAt(0).isHapticFeedbackEnabled = false
            // The listener is rebuilt on every touch event while the child is visible, replacing
            // any long-click listener set elsewhere.
            getChildAt(0).setOnLongClickListener(ConsumeLongClickListener(0))
        }
        // Dispatched to the normal FrameLayout path unless the event was already forwarded above.
        return forwarded ?: super.dispatchTouchEvent(event)
    }

    fun setTouchEnable(enabled: Boolean) {
        touchEnabled = enabled
    }
}
