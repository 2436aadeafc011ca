/*
 * Passes the current top three fans to the fragment's controller for display.
 */
package com.belvenix.app.ui.bookdetail

import app.model.RewardTopThree

class RewardInfoAction(private val fragment: BookDetailFragment) : (RewardTopThree) -> Unit {
    override fun invoke(currentTop3: RewardTopThree) {
        fragment.controller.setTopFans(currentTop3)
    }
}
