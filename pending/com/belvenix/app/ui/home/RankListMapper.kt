/*
 * Converts a RankList's entries into BookInfo field by field and stores the result in rankingCache
 * under id before returning it.
 */
package com.belvenix.app.ui.home

import pc.BookInfo
import pc.RankList

private class RankListMapper(
    private val viewModel: HomeViewModel,
    private val id: Int
) : (RankList) -> List<BookInfo> {
    override fun invoke(list: RankList): List<BookInfo> =
        list.entries.map {
            BookInfo(
                id = it.id,
                title = it.title,
                cover = it.cover,
                author = it.author,
                category = it.category,
                status = it.status,
                intro = it.intro
            )
        }.apply {
            // apply returns this same list, so the cached list and the returned list are one
            // object.
            viewModel.rankingCache[id] = this
        }
}
