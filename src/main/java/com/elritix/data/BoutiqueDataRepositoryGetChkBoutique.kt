/*
 * Turns each SelectedRecommendModel into a SelectedRecommend via
 * NetworkModelMapper.toSelectedRecommend, one for one in the same order; an empty list stays
 * empty.
 */
package com.elritix.data

import model.SelectedRecommend
import com.elritix.data.network.model.SelectedRecommendModel

internal object BoutiqueDataRepositoryGetChkBoutique : Function1<List<SelectedRecommendModel>, List<SelectedRecommend>> {
    override fun invoke(p1: List<SelectedRecommendModel>): List<SelectedRecommend> {
        return p1.map { com.google.android.play.core.appupdate.NetworkModelMapper.toSelectedRecommend(it) }
    }
}
