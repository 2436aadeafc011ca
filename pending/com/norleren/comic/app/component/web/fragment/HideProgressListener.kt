/*
 * Hides the fragment's progress bar when the animation ends; animateProgress attaches this
 * listener once a page finishes loading.
 */
package com.norleren.comic.app.component.web.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideProgressListener(private val fragment: ActWebFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.mProgressBar.visibility = View.GONE
    }
}
