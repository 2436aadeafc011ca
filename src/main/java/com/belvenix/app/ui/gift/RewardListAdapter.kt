/*
 * Binds reward options into item_reward rows: the first row reads as free and the others show
 * value plus coin name; only the row at selectedPosition shows its selected mark and enabled text,
 * and each row view carries its item as tag for clicks.
 */
package com.belvenix.app.ui.gift

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import app.model.RewardItem

class RewardListAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward) {

  /**
   * Starts at the free row; convert only reads it, so changes appear when rows are rebound.
   */
  var selectedPosition = 0

  override fun convert(helper: BaseViewHolder, rewardItem: RewardItem) {
    helper.setText(
        R.id.item_reward_coin, if (helper.bindingAdapterPosition == 0) mContext.resources.getString(R.string.free) else rewardItem.value.toString() + rewardItem.coin_name
    ).setVisible(
        R.id.item_reward_selected, selectedPosition == helper.bindingAdapterPosition
    ).setEnabled(
        R.id.item_reward_coin, selectedPosition == helper.bindingAdapterPosition
    ).addOnClickListener(R.id.item_reward_view).setTag(
        R.id.item_reward_view, rewardItem
    ).setImageResource(R.id.item_reward_image, rewardItem.img)
  }
}
