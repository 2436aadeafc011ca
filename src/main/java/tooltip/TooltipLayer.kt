/*
 * Shows its content in a PopupWindow placed by hand. show picks the content view, sets the popup's
 * dismiss behaviour and animation, and measures the content. It then works out window coordinates
 * from the target's location and the alignment settings and adds the offsets. Config is read only
 * inside show. Show binders run after the popup is placed. Dismiss binders run from the popup's
 * dismiss callback, after window is cleared.
 */
package tooltip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import per.goweii.anylayer.Align
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.c_2

/**
 * A small popup (tooltip) shown next to [targetView], or with no target at the config's offsets
 * (pixels) in the window. Show listeners bind the content after it is shown; dismiss listeners
 * run when it goes away.
 */
class TooltipLayer(context: Context) : c_2(context) {

    var targetView: View? = null

    /**
     * Private, but config() hands out this same mutable instance for the builder to fill.
     */
    private val config = Config()

    /**
     * Both lists start null. Tooltips.Builder.withBinder creates the show list on first use, and
     * nothing here creates the dismiss list.
     */
    val listeners = Listeners()

    fun config(): Config = config

    class Config {
        var offsetX = 0f
        var offsetY = 0f
        var contentViewId = 0
        var contentView: View? = null
        var animStyle: DialogLayer.AnimStyle? = null
        var direction: Align.Direction = Align.Direction.VERTICAL
        var alignHorizontal: Align.Horizontal = Align.Horizontal.CENTER
        var alignVertical: Align.Vertical = Align.Vertical.BELOW
        var clickedDismiss = true
    }

    class Listeners {
        var showListeners: MutableList<TooltipBinder>? = null
        var dismissListeners: MutableList<TooltipBinder>? = null
    }

    fun show() {
        // Returns without doing anything while the inherited isShown reports true.
        if (isShown) {
            return
        }
        // contentViewId is used only when contentView is null. It is inflated with no parent, so
        // layout params on the XML root are not applied.
        val content = config.contentView
            ?: LayoutInflater.from(context).inflate(config.contentViewId, null)
        contentView = content
        // WRAP_CONTENT in both directions lets the popup take the content's own size.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // One flag drives both settings: when true, a touch outside dismisses the popup and the
        // popup takes focus, so Back also closes it.
        popup.isOutsideTouchable = config.clickedDismiss
        popup.isFocusable = config.clickedDismiss
        // Only ALPHA maps to a platform animation. Any other style, or none, leaves the popup's
        // default.
        if (config.animStyle == DialogLayer.AnimStyle.ALPHA) {
            popup.animationStyle = android.R.style.Animation_Toast
        }
        popup.setOnDismissListener {
            // Runs on every dismissal, including one from an outside touch, before the dismiss
            // binders.
            window = null
            listeners.dismissListeners?.forEach { it.bind(this) }
        }
        window = popup
        // Measured with UNSPECIFIED so that measuredWidth and measuredHeight exist for the
        // alignment math before the popup is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val target = targetView
        if (target != null) {
            val location = IntArray(2)
            target.getLocationInWindow(location)
            // Example: the target is at x 100 and 200 wide, and the content is 80 wide. CENTER
            // gives 100 + (200 - 80) / 2 = 160, TO_LEFT 20, TO_RIGHT 300, ALIGN_LEFT 100 and
            // ALIGN_RIGHT 220.
            val x = when (config.alignHorizontal) {
                Align.Horizontal.CENTER -> location[0] + (target.width - content.measuredWidth) / 2
                Align.Horizontal.TO_LEFT -> location[0] - content.measuredWidth
                Align.Horizontal.TO_RIGHT -> location[0] + target.width
                Align.Horizontal.ALIGN_LEFT -> location[0]
                Align.Horizontal.ALIGN_RIGHT -> location[0] + target.width - content.measuredWidth
            }
            // Same scheme vertically. With the target's top at 500, a height of 40 and content 60
            // high, BELOW gives 540, ABOVE 440 and CENTER 500 + (40 - 60) / 2 = 490.
            val y = when (config.alignVertical) {
                Align.Vertical.CENTER -> location[1] + (target.height - content.measuredHeight) / 2
                Align.Vertical.ABOVE -> location[1] - content.measuredHeight
                Align.Vertical.BELOW -> location[1] + target.height
                Align.Vertical.ALIGN_TOP -> location[1]
                Align.Vertical.ALIGN_BOTTOM -> location[1] + target.height - content.measuredHeight
            }
            // The coordinates come from getLocationInWindow, and NO_GRAVITY makes them absolute in
            // that same window. toInt truncates the offsets toward zero.
            popup.showAtLocation(target, Gravity.NO_GRAVITY, x + config.offsetX.toInt(), y + config.offsetY.toInt())
        } else {
            // With no target, the popup anchors to the hosting activity's decor view. If none is
            // found, show returns before the show binders run.
            val anchor = activityOf(context)?.window?.decorView ?: return
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, config.offsetX.toInt(), config.offsetY.toInt())
        }
        // Binders run after showAtLocation, so the content is already attached when they fill it
        // in.
        listeners.showListeners?.forEach { it.bind(this) }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. A chain that reaches a base that is
     * not a wrapper ends the walk with null.
     */
    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
