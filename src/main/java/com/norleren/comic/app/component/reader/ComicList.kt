/*
 * Extends RecyclerView for the reader so that two events switch between two states and notify a
 * ResponseListener: a single tap inside a centered response area, or a downward scroll past the
 * touch slop. Touches go first to a gesture detector, whose listener does the area check. The
 * scroll listener pauses image loading while a fling settles and resumes it once scrolling stops.
 * The area is centered on the first tap, and setResponseArea resets that so the next tap centers
 * the new rect.
 */
package com.norleren.comic.app.component.reader

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ComicList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    val gestureListener = GestureListener(this)
    private val mGestureDetector by lazy { GestureDetector(context, gestureListener) }
    var responseListener: ResponseListener? = null

    val responseArea = RectF()
    var layoutPending = false
    private val mTouchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * The listener fires only on a real change, so setting the same state twice notifies once.
     */
    var state = State.EXIT_RESPONSE
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    State.EXIT_RESPONSE -> responseListener?.onResponseExit()
                    State.ENTER_RESPONSE -> responseListener?.onResponseEnter()
                }
            }
        }

    init {
        addOnScrollListener(ReaderScrollListener())
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // When the detector reports the event as handled, RecyclerView's own handling of it is
        // skipped.
        return mGestureDetector.onTouchEvent(e!!) || super.onTouchEvent(e)
    }

    fun setOnResponseListener(listener: ResponseListener) {
        responseListener = listener
    }

    fun setResponseArea(rectF: RectF) {
        // If a tap had already centered the old rect, clearing the flag makes the next tap center
        // this one, and a layout is requested.
        val isPending = layoutPending
        layoutPending = false
        responseArea.set(rectF)
        if (isPending) {
            requestLayout()
        }
    }

    interface ResponseListener {

        fun onResponseEnter()

        fun onResponseExit()

    }

    inner class ReaderScrollListener : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        context?.let { Glide.with(it).resumeRequests() }
                    }
                    SCROLL_STATE_DRAGGING -> {
                    }
                    SCROLL_STATE_SETTLING -> {
                        context?.let { Glide.with(it).pauseRequests() }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // A single callback's dy must exceed the slop, so a scroll made of small steps doesn't
            // trigger this. Only ENTER_RESPONSE is set here; leaving it takes a tap.
            if (dy > mTouchSlop) {
                state = State.ENTER_RESPONSE
            }
        }
    }

    enum class State {
        EXIT_RESPONSE,
        ENTER_RESPONSE
    }

    inner class GestureListener(val view: ComicList) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // This runs on the first tap, and again after each setResponseArea. The offset is
            // relative, so the rect ends up centered only if it starts at the origin: a 200×100
            // rect at 0,0 in a 1080×1920 list moves by 440 and 910.
            if (!layoutPending) {
                val w = measuredWidth
                val h = measuredHeight
                // Center the response area inside the list once
                responseArea.offset(
                        (w - responseArea.width()) / 2,
                        (h - responseArea.height()) / 2
                )
                layoutPending = true
            }
            if (responseArea.contains(e.x, e.y)) {
                when (view.state) {
                    State.EXIT_RESPONSE -> {
                        view.state = State.ENTER_RESPONSE
                    }
                    State.ENTER_RESPONSE -> {
                        view.state = State.EXIT_RESPONSE
                    }
                }
            }
            return super.onSingleTapConfirmed(e)
        }

    }
}
