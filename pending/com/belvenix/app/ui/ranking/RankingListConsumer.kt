package com.belvenix.app.ui.ranking

import model.RankEntry
import resource.Resource
import resource.ResourceState

class RankingListConsumer(
    private val model: RankingViewModel,
    private val limit: Int,
) : (Resource<List<RankEntry>>) -> Unit {
    override fun invoke(resource: Resource<List<RankEntry>>) {
        // The resource is always forwarded first, so NoMore, when sent, follows the success.
        model.rankingListSubject.onNext(resource)
        if (resource.state == ResourceState.SuccessStatus) {
            // A page shorter than the limit means there is nothing more to load
            if ((resource.data?.size ?: 0) < limit) {
                model.rankingListSubject.onNext(Resource(ResourceState.NoMore, null))
            }
        }
    }
}
