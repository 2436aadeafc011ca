/*
 * Lets a single tap close the soft keyboard while the comment input layout is visible. Every other
 * gesture callback does nothing and reports the event as not handled.
 */
package com.belvenix.app.ui.comment.dialog

import android.view.MotionEvent
import android.view.View
import android.view.GestureDetector.OnGestureListener as GestureListener
import group.deny.app.util.ToastUtils

class CommentGestureListener(val fragment: CommentFloatFragment) : GestureListener {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // The binding is force-unwrapped, so taps must only arrive while the fragment's view
        // exists. Returning true marks the tap consumed only when the keyboard was asked to hide.
        if (fragment.binding!!.inputLayout.visibility == View.VISIBLE) {
            ToastUtils.toggleSoftInput(fragment.binding!!.realInput, false)
            return true
        }
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }
}
