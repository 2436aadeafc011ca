/*
 * After the animation it watches ends, waits three seconds, slides the activity's mission toast
 * right by its own width, then chains MissionToastHideListener.
 */
package com.zalratec.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class MissionToastFadeListener(private val activity: ReaderActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.mMissionToastView.apply {
            // Width is read when the first animation ends, so a 300-pixel toast moves from 0 to
            // 300.
            val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat())
            animator.startDelay = 3000
            animator.addListener(MissionToastHideListener(activity))
            animator.start()
        }
    }
}
