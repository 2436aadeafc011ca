/*
 * Maps a list of store recommendation models in order through ModelMapper.toStoreRecommend, the
 * same call BookStoreMoreMapper makes for a single item.
 */
package com.elritix.data

import app.model.StoreRecommend
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.StoreRecommendModel

/**
 * Return StoreRecommend list from StoreRecommendModel list.
 */
internal object RecommendDataRepositoryGetNewBooks1 : Function1<List<StoreRecommendModel>, List<StoreRecommend>> {
    override fun invoke(it: List<StoreRecommendModel>) = it.map { ModelMapper.toStoreRecommend(it) }
}
