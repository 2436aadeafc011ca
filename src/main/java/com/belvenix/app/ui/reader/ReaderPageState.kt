package com.belvenix.app.ui.reader

/** What the [RewardsViewModel] tells the reader page. */
sealed class ReaderPageState {
    /** The answer of a reading-reward claim, posted when it gave points or failed. */
    class PostRewardsResult(val result: BenefitsDataResult) : ReaderPageState()
}
