/*
 * Attached by MissionToastFadeListener; when that slide ends, sets the mission toast view to GONE
 * so it stops taking layout space.
 */
package com.zalratec.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class MissionToastHideListener(private val activity: ReaderActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.mMissionToastView.visibility = View.GONE
    }
}
