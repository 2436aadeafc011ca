/*
 * Maps the app bar's vertical offset to a state and shows the main search icon only while the bar
 * is EXPANDED. An offset of 0 is EXPANDED, an absolute value reaching totalScrollRange is
 * COLLAPSED, and anything between is IDLE; with a range of 300, -300 collapses and -150 is IDLE.
 */
package com.belvenix.app.ui.discover

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.belvenix.app.widgets.AppBarStateChangeListener

class DiscoverAppBarListener(val fragment: DiscoverFragment) : AppBarLayout.OnOffsetChangedListener {
    var state = AppBarStateChangeListener.State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState: AppBarStateChangeListener.State

        if (verticalOffset == 0) {
            newState = AppBarStateChangeListener.State.EXPANDED
            // The icon is updated only when the state changes, so repeated offsets within one
            // state do no view work.
            if (state != newState) {
                updateSearchIconVisibility(newState)
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            newState = AppBarStateChangeListener.State.COLLAPSED
            if (state != newState) {
                updateSearchIconVisibility(newState)
            }
        } else {
            newState = AppBarStateChangeListener.State.IDLE
            if (state != newState) {
                updateSearchIconVisibility(newState)
            }
        }
        state = newState
    }

    fun updateSearchIconVisibility(state: AppBarStateChangeListener.State?) {
        if (state == AppBarStateChangeListener.State.EXPANDED) {
            fragment.requireBinding().imgMainSearch.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            fragment.requireBinding().imgMainSearch.visibility = View.INVISIBLE
        }
    }
}
