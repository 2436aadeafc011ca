package com.elritix.data

import com.elritix.data.network.model.RewardItemModel
import pc.RewardItem

object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(list: List<RewardItemModel>): List<RewardItem> = list.map {
        RewardItem(
            it.id,
            it.type,
            it.coin.toInt(),
            it.icon,
            it.activeIcon
        )
    }
}
