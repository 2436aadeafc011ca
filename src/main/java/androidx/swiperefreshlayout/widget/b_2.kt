/*
 * Listens to the finger's entrance animation. When that animation finishes without being
 * cancelled, it starts the tip and tapping animations and stores them on the guide, so that the
 * guide can cancel them later.
 */
package androidx.swiperefreshlayout.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import com.belvenix.app.ui.reader.GuideLayout

/**
 * The end of the reading-mode guide's finger entrance: the tip text slides in beside the centre
 * point and the finger keeps tapping until the guide is dismissed (which cancels both animations).
 */
class b_2(private val guideLayout: GuideLayout, private val finger: View) : AnimatorListenerAdapter() {
    /**
     * A cancel reports here before onAnimationEnd, so a dismissed guide starts nothing new.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        val tips = guideLayout.tips
        tips.pointView?.visibility = View.VISIBLE
        tips.tipTextView?.let {
            it.visibility = View.VISIBLE
            // The text slides from guideLayout.offset to its resting place over 300 ms.
            guideLayout.textTipAnimTask =
                ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, guideLayout.offset, 0.0f).setDuration(300L).apply { start() }
        }
        guideLayout.longAnimTask = ObjectAnimator.ofPropertyValuesHolder(
            finger,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.85f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.85f),
        ).apply {
            // With reverse repeat, each tap shrinks to 85% over 600 ms and grows back over another
            // 600 ms, repeating until it is cancelled.
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }
}
