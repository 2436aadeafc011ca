/*
 * Implements a single-item function type, so it can be passed as a mapper for one refreshed
 * recommendation. The result comes directly from NetworkModelMapper.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.StoreRecommend

/**
 * Converts one refreshed recommendation through NetworkModelMapper.toStoreRecommend.
 */
object RefreshRecommendMapper : (StoreRecommendModel) -> StoreRecommend {

    override fun invoke(it: StoreRecommendModel): StoreRecommend {
        return NetworkModelMapper.toStoreRecommend(it)

    }
}
