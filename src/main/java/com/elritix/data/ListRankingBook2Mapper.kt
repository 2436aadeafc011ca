/*
 * Converts a network ranking book list model into a RankingBookList by delegating to
 * NetworkModelMapper, and holds no state.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.RankingBookListModel
import model.RankingBookList

internal object ListRankingBook2Mapper : (RankingBookListModel) -> RankingBookList {
    override fun invoke(it: RankingBookListModel) = NetworkModelMapper.toRankingBookList(it)
}
