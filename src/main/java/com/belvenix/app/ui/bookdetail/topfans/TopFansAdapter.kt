/*
 * Renders one row per BookReward in the reward ranking. Each row shows the avatar, loaded through
 * Glide with the user image as placeholder and error, then the name, a rank marker and an optional
 * membership icon. Ranks below 4 use rank-specific drawables, and all other ranks show a two-digit
 * number. Every branch sets each view's visibility explicitly, so a reused row never keeps state
 * from an earlier item.
 */
package com.belvenix.app.ui.bookdetail.topfans

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import dmw.mangacat.app.R

import app.model.BookReward

/**
 * 书籍详情页打赏榜单
 */
class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {

    override fun convert(helper: BaseViewHolder, bookReward: BookReward) {
        Glide.with(mContext).load(bookReward.avatarUrl)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(helper.getView<ImageView>(R.id.fan_user_head))
        helper.setText(R.id.fan_user_name, bookReward.name)
        val itemPosition = bookReward.ranking
        val isRankRange = itemPosition < 4
        helper.setVisible(R.id.fan_user_rank, isRankRange)
        helper.setVisible(R.id.fan_user_rank_num, itemPosition > 3)
        // Any ranking below 4 lands here, including 0 or negative values. 1 and 2 get their own
        // drawables, and every other value here gets the third-place drawables.
        if (itemPosition < 4) {
            helper.setVisible(R.id.fan_user_avatar, true)
            helper.setVisible(R.id.fan_user_rank_num, false)
            helper.setVisible(R.id.fan_user_rank, true)
            helper.setImageResource(
                R.id.fan_user_avatar,
                if (itemPosition == 1) R.drawable.head_fan_rank_one else {
                    if (itemPosition == 2) R.drawable.head_fan_rank_two
                    else R.drawable.head_fan_rank_three
                }
            )
            helper.setImageResource(
                R.id.fan_user_rank,
                if (itemPosition == 1) R.drawable.icon_fan_rank_one else {
                    if (itemPosition == 2) R.drawable.icon_fan_rank_two
                    else R.drawable.icon_fan_rank_three
                }
            )
        } else {
            helper.setVisible(R.id.fan_user_avatar, false)
            helper.setVisible(R.id.fan_user_rank_num, true)
            helper.setVisible(R.id.fan_user_rank, false)
            // Zero-padded to at least two digits: rank 4 reads "04", rank 12 reads "12" and rank
            // 123 stays "123".
            helper.setText(R.id.fan_user_rank_num, "%02d".format(itemPosition))
        }
        // The level icon shows only when userVipLevel is 3 and userVipType is 2 or 4. Every other
        // combination hides it, which also clears an icon left on a recycled row.
        if (bookReward.userVipLevel == 3) {
            helper.setVisible(R.id.fan_user_level, true)
            when (bookReward.userVipType) {
                2 -> helper.setImageResource(
                    R.id.fan_user_level,
                    R.drawable.icon_user_level_month
                )
                4 -> helper.setImageResource(
                    R.id.fan_user_level,
                    R.drawable.ic_vip_inactive
                )
                else -> helper.setVisible(R.id.fan_user_level, false)
            }
        } else {
            helper.setVisible(R.id.fan_user_level, false)
        }
    }
}
