package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.c_2
import app.model.StoreRecommend

/**
 * Converts one refreshed recommendation through c_2.Z.
 */
object RefreshRecommendMapper : (StoreRecommendModel) -> StoreRecommend {

    override fun invoke(it: StoreRecommendModel): StoreRecommend {
        return c_2.Z(it)

    }
}
