/*
 * A horizontal, non-reversed LinearLayoutManager whose smooth scrolls are driven by a
 * CenterSnapHelper scroller, built with isCentered set to false and aimed at the requested
 * position.
 */
package com.belvenix.app.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.widgets.CenterSnapHelper

class CenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // isCentered is initialised in the constructor, so it already holds false here even though
        // it is declared below.
        val smoothScroller = CenterSnapHelper(recyclerView.context, isCentered)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private val isCentered = false

    /** Smooth-scrolls the item at [position] of [recyclerView] to the centre. */
    fun smoothScrollToCenter(recyclerView: RecyclerView, position: Int) =
        smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
}
