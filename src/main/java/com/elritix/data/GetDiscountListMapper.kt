package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.c_2
import app.model.StoreRecommend

/**
 * Converts one discount entry through c_2.Z with no extra handling.
 */
object GetDiscountListMapper : (StoreRecommendModel) -> StoreRecommend {

    override fun invoke(it: StoreRecommendModel): StoreRecommend {
        return c_2.Z(it)
    }
}
