/*
 * Observes touches on the list by feeding each intercepted event to the fragment's
 * gestureDetector.
 */
package com.belvenix.app.ui.comment.dialog

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the comment list's touches to the dialog's gesture detector (a tap on the list closes the
 * open keyboard); the list itself still gets every touch.
 */
class FlingListener(private val fragment: CommentFloatFragment) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        fragment.gestureDetector.onTouchEvent(e)
        // Returning false never claims the gesture, so scrolling and row clicks go on as usual.
        return false
    }
}
