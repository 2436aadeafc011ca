package com.elritix.data

import com.elritix.data.network.model.SubRecommendModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import app.model.SubRecommend

/**
 * Converts one sub-recommendation through NetworkModelMapper.toSubRecommend with no extra handling.
 */
object GetChannelRecommendMapper : (SubRecommendModel) -> SubRecommend {

    override fun invoke(it: SubRecommendModel): SubRecommend {
        return NetworkModelMapper.toSubRecommend(it)
    }
}
