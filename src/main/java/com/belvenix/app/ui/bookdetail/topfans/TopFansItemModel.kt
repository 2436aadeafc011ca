/*
 * Epoxy model for one row of the fans ranking, filled from one BookReward. Rows ranked 1 to 3 show
 * a medal frame and icon, and later rows show the rank as a two-digit number. A badge is shown for
 * some vip users.
 */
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
    // The ranking decides which views show. Ranks up to 3 show avatar and rank. From 4 on, only
    // rankNum shows. Each view gets its visibility set on every bind, so a reused view never keeps
    // a state from another row.
    avatar.visibility = if(bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
    rank.visibility = if(bookReward.ranking > 3) View.INVISIBLE else View.VISIBLE
    rankNum.visibility = if(bookReward.ranking < 4) View.INVISIBLE else View.VISIBLE
    if (bookReward.ranking < 4) {
      // Any ranking below 4 other than 1 and 2 takes the third-place images. This includes 3
      // itself and any value under 1.
      avatar.setImageResource(when(bookReward.ranking) {
        1 -> R.drawable.head_fan_rank_one
        2 -> R.drawable.head_fan_rank_two
        else -> R.drawable.head_fan_rank_three
      })
      rank.setImageResource(when (bookReward.ranking) {
        1 -> R.drawable.icon_fan_rank_one
        2 -> R.drawable.icon_fan_rank_two
        else -> R.drawable.icon_fan_rank_three
      })
    } else {
      // Pads to two digits: ranking 7 shows "07", and ranking 12 shows "12".
      rankNum.text = String.format("%02d", bookReward.ranking)
    }

    // The level badge is shown only for vip level 3 with type 2 (monthly) or 4
    if (bookReward.userVipLevel == 3) {
      when (bookReward.userVipType) {
        2 -> {
          // Visibility is set again in each branch because a GONE left by an earlier bind would
          // otherwise stay.
          level.visibility = View.VISIBLE
          level.setImageResource(R.drawable.icon_user_level_month)
        }
        4 -> {
          level.visibility = View.VISIBLE
          level.setImageResource(R.drawable.ic_vip_inactive)
        }
        else -> level.visibility = View.GONE
      }
    } else {
      level.visibility = View.GONE
    }
  }

}
