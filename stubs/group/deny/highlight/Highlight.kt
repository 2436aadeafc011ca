// Stands in for the highlight library's popup (not served): shows the tips view of a
// HighlightParameter beside its highlighted view, in a popup window over the screen.
package group.deny.highlight

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import highlight.Constraints
import highlight.HighlightParameter

class Highlight(private val activity: Activity) {
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private var parameter: (() -> HighlightParameter)? = null
    @set:JvmName("enableHighlightValue")
    var enableHighlight = true
    @set:JvmName("interceptBackPressedValue")
    var interceptBackPressed = false
    private var backgroundColor = Color.TRANSPARENT
    private var popup: PopupWindow? = null
    private var onDismiss: (() -> Unit)? = null

    /** Whether the popup is up. */
    val isShown: Boolean get() = popup?.isShowing == true

    fun setHighlightParams(block: () -> HighlightParameter): Highlight = setHighlightParameter(block)
    fun enableHighlight(enable: Boolean): Highlight = setEnableHighlight(enable)
    fun interceptBackPressed(intercept: Boolean): Highlight = setInterceptBackPressed(intercept)

    /** Highlights the view [block] gives, with an empty tips view. */
    fun setHighlightParameters(block: () -> View): Highlight = setHighlightParameter {
        HighlightParameter().apply {
            highLightView = block()
            tipsView = View(activity)
        }
    }

    /** Called once the popup has been dismissed, by [dismiss] or by a touch outside it. */
    fun setOnDismissCallback(block: () -> Unit): Highlight = apply { onDismiss = block }

    fun hide() = dismiss()

    /** The builder's controller and its config, under the book page's names: this same popup. */
    val controller: Highlight get() = this
    val config: Highlight get() = this
    fun setOverlay(block: () -> HighlightParameter): Highlight = setHighlightParameter(block)

    /** The comment page's names: the session (this popup) and the provider of what it shows. */
    val session: Highlight get() = this
    fun setOnDismiss(block: () -> HighlightParameter): Highlight = setHighlightParameter(block)

    fun setHighlightParameter(block: () -> HighlightParameter): Highlight = apply { parameter = block }
    fun setEnableHighlight(enable: Boolean): Highlight = apply { enableHighlight = enable }
    fun setInterceptBackPressed(intercept: Boolean): Highlight = apply { interceptBackPressed = intercept }
    fun setBackgroundColor(color: Int): Highlight = apply { backgroundColor = color }

    fun show() {
        val param = parameter?.invoke() ?: return
        val anchor = param.highLightView ?: return
        val tips = param.tipsView
            ?: LayoutInflater.from(activity).inflate(param.tipsLayoutId, null, false)
        tips.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        val c = param.constraints
        var x = when {
            Constraints.ALIGN_END in c -> loc[0] + anchor.width - tips.measuredWidth
            Constraints.TO_START in c -> loc[0] - tips.measuredWidth
            Constraints.TO_END in c -> loc[0] + anchor.width
            else -> loc[0]
        }
        var y = when {
            Constraints.ABOVE in c -> loc[1] - tips.measuredHeight
            Constraints.ALIGN_TOP in c -> loc[1]
            Constraints.ALIGN_BOTTOM in c -> loc[1] + anchor.height - tips.measuredHeight
            else -> loc[1] + anchor.height
        }
        param.marginOffset?.let {
            x += it.start - it.end
            y += it.top - it.bottom
        }
        val window = PopupWindow(tips, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, interceptBackPressed)
        window.setBackgroundDrawable(ColorDrawable(if (enableHighlight) 0x99000000.toInt() else backgroundColor))
        window.isOutsideTouchable = true
        window.setOnDismissListener { popup = null; onDismiss?.invoke() }
        window.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, x, y)
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}

/** The popup under the names the library, mine and action-dialog screens call it by. */
typealias HighlightListener = Highlight
typealias HighlightGuide = Highlight
typealias HighlightController = Highlight
