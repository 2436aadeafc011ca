/*
 * Hides panel with View.GONE when the animation ends, but only if host is visible at that moment;
 * both mode branches act alike.
 */
package app.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.belvenix.app.BaseBindingFragment

class VisibilityAnimatorListener(
    val host: BaseBindingFragment,
    val panel: FrameLayout,
    val mode: Int,
) : AnimatorListenerAdapter() {


    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // Checked at the end, so a host hidden mid-animation leaves panel untouched.
                if (host.isVisible) {
                    panel.visibility = View.GONE
                }
            }
            else -> {
                if (host.isVisible) {
                    panel.visibility = View.GONE
                }
            }
        }
    }
}
