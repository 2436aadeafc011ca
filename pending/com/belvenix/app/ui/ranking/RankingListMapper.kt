/*
 * Turns one fetched rank list page into a resource for the ranking screen: an empty page means no
 * more data after page one, or no data at all on the first page.
 */
package com.belvenix.app.ui.ranking

import model.RankEntry
import model.RankList
import resource.Resource
import resource.ResourceState

class RankingListMapper(
    private val model: RankingViewModel
) : (RankList) -> Resource<List<RankEntry>> {
    override fun invoke(it: RankList): Resource<List<RankEntry>> {
        return if (it.entries.isEmpty()) {
            if (model.page > 1) {
                Resource(ResourceState.NoMore, null)
            } else {
                Resource(ResourceState.Empty, null)
            }
        } else {
            // Entries accumulate in the model, so success carries every item loaded so far, not
            // just this page.
            model.items.addAll(it.entries)
            Resource(ResourceState.SuccessStatus, model.items)
        }
    }
}
