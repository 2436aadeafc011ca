/*
 * Lets dismissal be reached through an interface: the layout is its own controller, and callback
 * hands back whichever Callback the dismissCallback property holds at the moment of the call, so
 * replacing it later changes what callers get. contentView is read at each access, falling back to
 * the layout when it has no child.
 */
package com.belvenix.app.widgets.swipedismiss

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** What a dismissed swipe layout reports to: its callback hears the dismissal. */
interface SwipeDismissController {
    fun callback(): SwipeDismissLayout.Callback
}

/**
 * A layout around one content view (its first child) that can be dismissed; the reader's tab
 * click cancels the content's animation and then posts the dismissal to [callback].
 * Written from its callers.
 */
class SwipeDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SwipeDismissController {

    fun interface Callback {
        fun onDismiss()
    }

    /** Told when the layout is dismissed; does nothing until one is set. */
    var dismissCallback: Callback = Callback { }

    /** The content view, the first child (the layout itself when it has none). */
    val contentView: View
        get() = if (childCount > 0) getChildAt(0) else this

    override fun callback(): Callback = dismissCallback
}
