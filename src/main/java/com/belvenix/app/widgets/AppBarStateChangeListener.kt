/*
 * Maps an AppBarLayout's offsets to expanded, collapsed or idle and calls onStateChanged only when
 * that differs from the state kept in currentState.
 */
package com.belvenix.app.widgets

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

/**
 * Appbar state change listener
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first mid-range offset reports nothing.
     */
    private var currentState = State.IDLE

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        currentState = when {
            i == 0 -> {
                if (currentState != State.EXPANDED) {
                    onStateChanged(State.EXPANDED)
                }
                State.EXPANDED
            }
            // Offsets are negative when scrolled; with a total range of 300, offset -300 counts as
            // collapsed and -150 as idle.
            abs(i) >= appBarLayout.totalScrollRange -> {
                if (currentState != State.COLLAPSED) {
                    onStateChanged(State.COLLAPSED)
                }
                State.COLLAPSED
            }
            else -> {
                if (currentState != State.IDLE) {
                    onStateChanged(State.IDLE)
                }
                State.IDLE

            }
        }
    }

    abstract fun onStateChanged(state: State)
}
