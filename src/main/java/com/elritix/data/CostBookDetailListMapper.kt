/*
 * Converts cost detail network records into CostDetail items, one for each input, in the same
 * order.
 */
package com.elritix.data

import com.elritix.data.network.model.CostDetailModel
import model.CostDetail

internal object CostBookDetailListMapper : Function1<List<CostDetailModel>, List<CostDetail>> {
    override fun invoke(list: List<CostDetailModel>): List<CostDetail> {
        return list.map {
            // Arguments are positional, so they must follow CostDetail's constructor order. The
            // integer batch flag becomes true only when it equals 1, so 0 or 2 give false.
            CostDetail(
                it.id,
                it.bookId,
                it.chapterId,
                it.coin,
                it.premium,
                it.costTime,
                it.discountCoin,
                it.chapterTitle,
                it.batch == 1
            )
        }
    }
}
