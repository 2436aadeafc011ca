/*
 * Restarts a five-minute idle timer on the fragment's main handler around each touch: a press
 * removes every pending callback and message on that handler, and a release or cancel posts
 * reportRunnable to run five minutes later.
 */
package app.framework.common.ui.reader_group

import android.view.MotionEvent
import android.view.View

class AutoHideTouchListener(val fragment: WelvaNoFragment) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        val FIVE_MINUTE_MILLI = 5 * 60 * 1000L
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.mainHandler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_UP -> {
                fragment.mainHandler.postDelayed(fragment.reportRunnable, FIVE_MINUTE_MILLI)
            }

            MotionEvent.ACTION_CANCEL -> {
                fragment.mainHandler.postDelayed(fragment.reportRunnable, FIVE_MINUTE_MILLI)
            }
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false
    }
}
