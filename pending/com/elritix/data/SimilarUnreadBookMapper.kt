/*
 * Wraps the toSimilarUnreadBook extension as a function object for recent-collect models.
 */
package com.elritix.data

import com.elritix.data.network.model.RecentCollectModel
import pc.SimilarUnreadBook
import wb.toSimilarUnreadBook

object SimilarUnreadBookMapper : (RecentCollectModel) -> SimilarUnreadBook {
    override fun invoke(it: RecentCollectModel) = it.toSimilarUnreadBook()
}
