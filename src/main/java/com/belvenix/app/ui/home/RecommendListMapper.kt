/*
 * Wraps a book list as a Resource. An empty list becomes Empty with null data; otherwise the
 * result is SuccessStatus carrying the list.
 */
package com.belvenix.app.ui.home

import md.Resource
import md.ResourceState
import pc.BookInfo

private object RecommendListMapper : (List<BookInfo>) -> Resource<List<BookInfo>> {
    override fun invoke(list: List<BookInfo>): Resource<List<BookInfo>> =
        if (list.isEmpty()) Resource(ResourceState.Empty, null)
        else Resource(ResourceState.SuccessStatus, list)
}
