/*
 * Converts reward network models into BookReward objects through ModelMapper, keeping their order;
 * an empty list gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.BookRewardModel
import pc.BookReward
import com.google.android.play.core.appupdate.ModelMapper

internal object BookRewardListMapper : (List<BookRewardModel>) -> List<BookReward> {
    override fun invoke(list: List<BookRewardModel>) = list.map {
        ModelMapper.toBookReward(it)
    }
}
