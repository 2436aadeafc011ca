/*
 * Maps each SelectedRecommendModel from the network model package to a SelectedRecommend through
 * NetworkModelMapper, preserving order and returning an empty list for empty input.
 */
package com.elritix.data

import model.SelectedRecommend
import com.elritix.data.network.model.SelectedRecommendModel

internal object BoutiqueDataRepositoryGetBoutique : Function1<List<SelectedRecommendModel>, List<SelectedRecommend>> {
    override fun invoke(p1: List<SelectedRecommendModel>): List<SelectedRecommend> {
        return p1.map { com.google.android.play.core.appupdate.NetworkModelMapper.toSelectedRecommend(it) }
    }
}
