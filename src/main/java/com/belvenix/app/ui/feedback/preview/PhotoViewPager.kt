/*
 * A ViewPager that catches IllegalArgumentException during touch interception and reports the
 * event as not intercepted.
 */
package com.belvenix.app.ui.feedback.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the image preview. A pinch on a zoomable page can reach the pager with a pointer
 * index it no longer tracks, which ViewPager answers with IllegalArgumentException; such an event
 * is not intercepted instead of crashing the screen.
 */
class PhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        // Returning false leaves the event to the child page, so its pinch goes on while the pager
        // skips that one event.
        false
    }
}
