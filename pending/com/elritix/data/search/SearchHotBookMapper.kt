/*
 * Builds a SearchRecommendResult by copying posId and title and mapping each hot book through its
 * l() extension, keeping the books in order.
 */
package com.elritix.data.search

import com.facebook.appevents.cloudbridge.l
import com.elritix.data.search.network.model.SearchHotBookModel
import app.book.model.SearchRecommendResult

/**
 *  Transform SearchHotBookModel to SearchRecommendResult
 */
internal object SearchHotBookMapper : (SearchHotBookModel) -> SearchRecommendResult {
    override fun invoke(from: SearchHotBookModel): SearchRecommendResult {
        return SearchRecommendResult(from.posId, from.title, from.books.map { it.l() })
    }
}
