/*
 * Reduces a recommend answer to its books' ids; empty data gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

/**
 * Keeps the book ids in response order.
 */
internal object RecommendBookIdsMapper : Function1<RecommendModel, List<Int>> {
    override fun invoke(recommend: RecommendModel) = recommend.data.map { it.id }
}
