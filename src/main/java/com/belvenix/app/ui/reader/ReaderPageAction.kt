package com.belvenix.app.ui.reader

/** What the reader page asks of its [RewardsViewModel]. */
sealed class ReaderPageAction {
    /** Claims the reading reward for [readingHistory] more seconds read (0 asks for the current state). */
    class ObserveAdd(val readingHistory: Int) : ReaderPageAction()
}
