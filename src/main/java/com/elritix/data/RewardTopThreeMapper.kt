/*
 * Copies each entry's num, user id, avatar and name into an ArrayList, plus isOn and userCount, as
 * RewardTopThree.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardTopThreeModel
import pc.RewardTopThree
import pc.RewardTopThreeItem

object RewardTopThreeMapper : (RewardTopThreeModel) -> RewardTopThree {
    override fun invoke(it: RewardTopThreeModel) =
        RewardTopThree(ArrayList(it.item.map { i -> RewardTopThreeItem(i.num, i.userId, i.avatarUrl, i.name) }), it.isOn, it.userCount)
}
