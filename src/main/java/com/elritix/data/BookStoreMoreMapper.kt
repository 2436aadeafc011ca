/*
 * Stateless function object that hands a store recommendation model to
 * ModelMapper.toStoreRecommend and returns the result unchanged.
 */
package com.elritix.data

import app.model.StoreRecommend
import com.google.android.play.core.appupdate.ModelMapper
import com.elritix.data.network.model.StoreRecommendModel

/**
 * Return StoreRecommend from StoreRecommendModel.
 *
 */
internal object BookStoreMoreMapper : Function1<StoreRecommendModel, StoreRecommend> {
    override fun invoke(it: StoreRecommendModel) = ModelMapper.toStoreRecommend(it)
}
