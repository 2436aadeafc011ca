/*
 * Converts a network recommendation-list model into the domain BookSetEndRecommendList by passing
 * each entry through NetworkModelMapper.toBookSetOtherBook into a new ArrayList, in the same
 * order, and copying posId unchanged.
 */
package com.elritix.data.bookset

import bookset.BookSetEndRecommendList
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel

internal object BookSetEndRecommendListMapper :
    (BookSetEndRecommendListModel) -> BookSetEndRecommendList {

    override fun invoke(model: BookSetEndRecommendListModel): BookSetEndRecommendList {
        return BookSetEndRecommendList(
            list = ArrayList(model.list.map { NetworkModelMapper.toBookSetOtherBook(it) }),
            posId = model.posId
        )
    }
}
