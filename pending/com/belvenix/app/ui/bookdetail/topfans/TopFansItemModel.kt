package com.belvenix.app.ui.bookdetail.topfans

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belvenix.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import dmw.mangacat.app.R
import app.model.BookReward
import app.binding.FanUserBinding

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanUserBinding>() {

  @EpoxyAttribute
  lateinit var bookReward: BookReward

  override fun FanUserBinding.bind() {
    Glide.with(head).load(bookReward.avatarUrl).apply(RequestOptions()
      .placeholder(R.drawable.img_user).error(R.drawable.img_user)).into(head)
    name.text = bookReward.name
    // Ranks 1 to 3 show the medal avatar and icon, higher ranks show only the number; 0 or
    // negative ranks also count as a medal rank.
    fanUserAvatar.visibility = if(bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
    fanUserRank.visibility = if(bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
    fanUserRankNum.visibility = if(bookReward.ranking < 4) View.INVISIBLE else View.VISIBLE
    if (bookReward.ranking < 4) {
      fanUserAvatar.setImageResource(when(bookReward.ranking) {
        1 -> R.drawable.head_fan_rank_one
        2 -> R.drawable.head_fan_rank_two
        else -> R.drawable.head_fan_rank_three
      })
      fanUserRank.setImageResource(when (bookReward.ranking) {
        1 -> R.drawable.icon_fan_rank_one
        2 -> R.drawable.icon_fan_rank_two
        else -> R.drawable.icon_fan_rank_three
      })
    } else {
      // Zero-padded to two digits, so rank 7 shows "07" while 123 shows "123".
      fanUserRankNum.text = String.format("%02d", bookReward.ranking)
    }

    // The level badge is shown only for vip level 3 with type 2 (monthly) or 4
    if (bookReward.vipLevel == 3) {
      when (bookReward.vipType) {
        2 -> {
          fanUserLevel.visibility = View.VISIBLE
          fanUserLevel.setImageResource(R.drawable.icon_user_level_month)
        }
        4 -> {
          fanUserLevel.visibility = View.VISIBLE
          fanUserLevel.setImageResource(R.drawable.ic_vip_inactive)
        }
        else -> fanUserLevel.visibility = View.GONE
      }
    } else {
      // Set on every bind so a recycled view never keeps the badge of an earlier row.
      fanUserLevel.visibility = View.GONE
    }
  }

}
