/*
 * Converts each cost book network record to a CostBook. It uses named arguments, so their order
 * here does not matter. The output list keeps the input's order and size.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.CostBookModel
import model.CostBook

internal object CostBookListMapper : Function1<List<CostBookModel>, List<CostBook>> {
    override fun invoke(list: List<CostBookModel>): List<CostBook> {
        return list.map {
            // A null bookCover stays null. Only a cover that is present is converted with
            // NetworkModelMapper.toImage. All other fields are copied unchanged.
            CostBook(
                coin = it.coin,
                premium = it.premium,
                costNum = it.costNum,
                bookId = it.bookId,
                bookName = it.bookName,
                authorName = it.authorName,
                isDiscount = it.isDiscount,
                bookCover = it.bookCover?.let { cover -> NetworkModelMapper.toImage(cover) },
                entireSubscription = it.entireSubscription,
                costTime = it.costTime,
                section = it.section
            )
        }
    }

}
