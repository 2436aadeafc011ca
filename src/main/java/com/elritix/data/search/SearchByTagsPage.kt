/*
 * Converts a SearchBookModel page to a Pagination by handing toPagination a SearchByTagsList built
 * from that same page.
 */
package com.elritix.data.search

import com.google.android.play.core.appupdate.toPagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import app.model.Pagination

internal object SearchByTagsPage : (PaginationModel<SearchBookModel>) -> Pagination {
    override fun invoke(from: PaginationModel<SearchBookModel>): Pagination {
        return from.toPagination(SearchByTagsList(from))
    }
}
