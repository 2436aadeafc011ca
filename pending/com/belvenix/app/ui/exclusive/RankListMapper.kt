/*
 * Turns a RankList response into BookInfo items, copying seven fields from each entry. It stores
 * the result in rankCache under rankId, replacing any earlier list, then returns it.
 */
package com.belvenix.app.ui.exclusive

import model.BookInfo
import model.RankList

internal class RankListMapper(
    private val model: ExclusiveViewModel,
    private val rankId: Int,
) : (RankList) -> List<BookInfo> {
    override fun invoke(rankList: RankList): List<BookInfo> {
        val books = rankList.list.map {
            BookInfo(
                it.id,
                it.name,
                it.cover,
                it.author,
                it.updated,
                it.status,
                it.desc
            )
        }
        model.rankCache[rankId] = books
        return books
    }
}
