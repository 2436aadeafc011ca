/*
 * Stateless converter that returns ModelMapper.toRecommend for a recommend model.
 * RecommendDataRepositoryGetBookHotList1 and RecommendWithCacheMapper run the same code.
 */
package com.elritix.data

import app.model.Recommend
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.RecommendModel

/**
 * Return Recommend from RecommendModel.
 *
 */
internal object RecommendMapper : Function1<RecommendModel, Recommend> {
    override fun invoke(it: RecommendModel) = ModelMapper.toRecommend(it)
}
