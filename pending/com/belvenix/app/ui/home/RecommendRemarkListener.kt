/*
 * Saves the chosen remark on the recommend block, then reports it with the block index to the
 * controller as action code 13.
 */
package com.belvenix.app.ui.home

import app.model.StoreRecommend

class RecommendRemarkListener(
    private val recommend: StoreRecommend,
    private val controller: HomeController,
    private val index: Int
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        recommend.remark = it
        controller.onItemClicked(13, Pair(it, index))
    }
}
