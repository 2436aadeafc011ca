package com.elritix.data

import com.elritix.data.network.model.SubRecommendModel
import com.google.android.play.core.appupdate.c_2
import app.model.SubRecommend

/**
 * Converts one sub-recommendation through c_2.a0 with no extra handling.
 */
object GetChannelRecommendMapper : (SubRecommendModel) -> SubRecommend {

    override fun invoke(it: SubRecommendModel): SubRecommend {
        return c_2.a0(it)
    }
}
