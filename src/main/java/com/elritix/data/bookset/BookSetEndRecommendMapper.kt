/*
 * Converts a network end-of-book recommendation model into the domain BookSetEndRecommend; a null
 * nextBook stays null and is never passed to the mapper, and posId is copied unchanged.
 */
package com.elritix.data.bookset

import bookset.BookSetEndRecommend
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.bookset.network.model.BookSetEndRecommendModel

internal object BookSetEndRecommendMapper :
    (BookSetEndRecommendModel) -> BookSetEndRecommend {

    override fun invoke(model: BookSetEndRecommendModel): BookSetEndRecommend {
        return BookSetEndRecommend(
            nextBook = model.nextBook?.let { NetworkModelMapper.toBookSetOtherBook(it) },
            posId = model.posId
        )
    }
}
