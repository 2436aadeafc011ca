package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.StoreRecommend

/**
 * Converts each recommendation with NetworkModelMapper.toStoreRecommend, with no shuffling here.
 */
object GetStoreRecommendMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {

    override fun invoke(it: List<StoreRecommendModel>) = it.map { model -> NetworkModelMapper.toStoreRecommend(model) }
}
