/*
 * Stateless converter that maps a Recommend2Model to a RecommendGroup through
 * ModelMapper.toRecommend2, the same call RecommendDataRepositoryGetRecommend2_1 makes.
 */
package com.elritix.data

import app.model.RecommendGroup
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.Recommend2Model

/**
 * Return RecommendGroup from Recommend2Model.
 *
 */
internal object RecommendDataRepositoryGetRecommendWithCache2_2 : Function1<Recommend2Model, RecommendGroup> {
    override fun invoke(it: Recommend2Model) = ModelMapper.toRecommend2(it)
}
