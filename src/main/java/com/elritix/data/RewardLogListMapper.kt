/*
 * Maps each reward record to a RewardDetail using named arguments, one output for each input, in
 * the same order. The id, cost time, coin and premium, book id and name, and prize description are
 * copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardDetailModel
import model.RewardDetail

internal object RewardLogListMapper : Function1<List<RewardDetailModel>, List<RewardDetail>> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardDetail> {
        return list.map {
            RewardDetail(
                id = it.id,
                costTime = it.costTime,
                costCoin = it.costCoin,
                costPremium = it.costPremium,
                bookId = it.bookId,
                bookName = it.bookName,
                prizeDesc = it.prizeDesc
            )
        }
    }
}
