/*
 * Builds a TopicRecommend from the model's title and its items, mapped in order through
 * ModelMapper.toStoreRecommend into a new ArrayList.
 */
package com.elritix.data

import app.model.TopicRecommend
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.TopicRecommendModel

/**
 * Return TopicRecommend from TopicRecommendModel.
 *
 */
internal object RecommendDataRepositoryGetTopicRecommend1 : Function1<TopicRecommendModel, TopicRecommend> {
    override fun invoke(it: TopicRecommendModel): TopicRecommend {
        return TopicRecommend(title = it.title, data = ArrayList(it.data.map { ModelMapper.toStoreRecommend(it) }))
    }
}
