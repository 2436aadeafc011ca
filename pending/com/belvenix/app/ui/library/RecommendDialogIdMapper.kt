/*
 * Maps a RecommendItem to its books' ids, keeping their order.
 */
package com.belvenix.app.ui.library

import model.BookInfo
import model.RecommendItem

private object RecommendDialogIdMapper : (RecommendItem) -> List<Int> {
    override fun invoke(item: RecommendItem) = item.books.map(BookInfo::id)
}
