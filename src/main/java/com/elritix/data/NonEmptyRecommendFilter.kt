/*
 * As a predicate for filtering, it drops recommend answers whose data list is empty.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

/**
 * Passes only responses that contain at least one book.
 */
internal object NonEmptyRecommendFilter : Function1<RecommendModel, Boolean> {
    override fun invoke(recommend: RecommendModel) = recommend.data.isNotEmpty()
}
