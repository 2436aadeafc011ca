package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.google.android.play.core.appupdate.c_2
import app.model.StoreRecommend

/**
 * Converts each recommendation with c_2.Z, with no shuffling here.
 */
object GetStoreRecommendMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {

    override fun invoke(it: List<StoreRecommendModel>) = it.map { model -> c_2.Z(model) }
}
