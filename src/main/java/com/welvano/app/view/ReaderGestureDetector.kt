/*
 * Passes each touch to a platform GestureDetector. The touch counts as handled if the detector
 * consumed it or the handler's interceptTouch flag is set.
 */
package com.welvano.app.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** The reader view's page gestures (down, scroll, fling, taps) are the platform's gesture callbacks. */
typealias PageGestureListener = GestureDetector.OnGestureListener

/**
 * Feeds the reader view's touches to its page gesture listener. While [TouchHandler.interceptTouch]
 * is set the view claims every touch, so it keeps getting the rest of a gesture that the
 * detector has not answered yet.
 */
class ReaderGestureDetector(context: Context, listener: PageGestureListener) {

    class TouchHandler {
        var interceptTouch = false
    }

    val handler: TouchHandler? = TouchHandler()
    private val detector = GestureDetector(context, listener)

    fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        // Example: a move the detector does not consume still returns true while interceptTouch is
        // true.
        return handled || handler?.interceptTouch == true
    }
}
