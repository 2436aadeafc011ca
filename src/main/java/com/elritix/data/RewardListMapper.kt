package com.elritix.data

import com.belvenix.app.BelveNixApplication
import com.elritix.data.network.model.RewardItemModel
import app.model.RewardItem

object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(list: List<RewardItemModel>): List<RewardItem> = list.map {
        RewardItem(
            it.prize_id,
            it.desc,
            it.value,
            it.coin_name,
            // The server names the gift's picture; the grid shows it as the app's drawable of that name.
            BelveNixApplication.instance.resources.getIdentifier(it.img, "drawable", BelveNixApplication.instance.packageName),
            commission = it.value
        )
    }
}
