/*
 * Maps each SearchBookModel to a SearchBook through its l() extension, keeping order, so an empty
 * list yields an empty list.
 */
package com.elritix.data.search

import com.facebook.appevents.cloudbridge.l
import com.elritix.data.search.network.model.SearchBookModel
import model.SearchBook

internal object AuthorOtherBookMapper : (List<SearchBookModel>) -> List<SearchBook> {
    override fun invoke(from: List<SearchBookModel>): List<SearchBook> {
        return from.map { it.l() }
    }
}
