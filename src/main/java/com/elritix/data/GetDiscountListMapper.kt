package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.StoreRecommend

/**
 * Converts one discount entry through NetworkModelMapper.toStoreRecommend with no extra handling.
 */
object GetDiscountListMapper : (StoreRecommendModel) -> StoreRecommend {

    override fun invoke(it: StoreRecommendModel): StoreRecommend {
        return NetworkModelMapper.toStoreRecommend(it)
    }
}
