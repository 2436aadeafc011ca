/*
 * Maps each new-type store recommendation to the app model, keeping section order. Sections whose
 * showType is "tj" are rebuilt from a shuffled copy of their books, so repeated calls can give
 * different book orders.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.StoreRecommend
import java.util.Collections

object GetNewTypeStoreRecommendMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {

    override fun invoke(it: List<StoreRecommendModel>) = it.map { item ->
        if (item.showType == "tj") {
            // Books of a "tj" section are shown in random order
            val list = item.books.toMutableList()
            // Shuffling the copy from toMutableList leaves item.books unchanged.
            Collections.shuffle(list)
            NetworkModelMapper.toStoreRecommend(StoreRecommendModel.copyWithBooks(item, list))
        } else {
            NetworkModelMapper.toStoreRecommend(item)
        }
    }
}
