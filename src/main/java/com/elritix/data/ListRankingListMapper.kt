/*
 * Maps each network rank book to a RankBook in the same order, so an empty input gives an empty
 * list.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.RankBookModel
import model.RankBook

internal object ListRankingListMapper : (List<RankBookModel>) -> List<RankBook> {
    override fun invoke(it: List<RankBookModel>) = it.map {
        NetworkModelMapper.toRankBook(it)
    }
}
