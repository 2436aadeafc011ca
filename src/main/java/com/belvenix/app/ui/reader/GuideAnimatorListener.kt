/*
 * Reveals a view when its animation starts. Mode 0 makes `target` itself visible. Any other mode
 * requires `target` to be a `GuideLayout` and shows only its tips container. End, cancel and
 * repeat do nothing, so nothing is hidden again afterwards.
 */
package com.belvenix.app.ui.reader

import android.animation.Animator
import android.view.View

class GuideAnimatorListener(private val target: View, private val mode: Int) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            MODE_FADE -> target.visibility = View.VISIBLE
            else -> (target as GuideLayout).binding.textTipsContainer.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    companion object {
        private const val MODE_FADE = 0
    }

}
