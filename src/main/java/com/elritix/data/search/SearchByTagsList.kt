/*
 * Maps the pagination's data to SearchBook items through l() each time it is invoked, and
 * SearchByTagsPage uses it.
 */
package com.elritix.data.search

import com.facebook.appevents.cloudbridge.l
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import model.SearchBook

internal class SearchByTagsList(private val pagination: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke() = pagination.data.map {
        it.l()
    }
}
