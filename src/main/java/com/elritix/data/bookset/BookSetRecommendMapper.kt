/*
 * Converts BookSetRecommendModel into the domain BookSetRecommend. name, title and postId are
 * copied, and each list entry goes through NetworkModelMapper.toBookSetOtherBook into a new
 * ArrayList.
 */
package com.elritix.data.bookset

import bookset.BookSetRecommend
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.bookset.network.model.BookSetRecommendModel

internal object BookSetRecommendMapper : (BookSetRecommendModel) -> BookSetRecommend {
    override fun invoke(model: BookSetRecommendModel): BookSetRecommend {
        return BookSetRecommend(
            model.name,
            model.title,
            ArrayList(model.list.map {
                NetworkModelMapper.toBookSetOtherBook(it)
            }),
            model.postId
        )
    }
}
