/*
 * Stateless function object that turns a network RankingBookListModel into a RankingBookList
 * through NetworkModelMapper.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.RankingBookListModel
import model.RankingBookList

internal object ListRankingBookMapper : (RankingBookListModel) -> RankingBookList {
    override fun invoke(it: RankingBookListModel) = NetworkModelMapper.toRankingBookList(it)
}
