/*
 * Binds each BookReward into an item_giftwall_detail row. The row shows the giver's avatar, name
 * and reward time, plus a description built by RichTextParser.
 */
package com.belvenix.app.ui.gift.giftwall

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import dmw.mangacat.app.R
import group.deny.app.util.RichTextParser
import group.deny.app.util.ToastUtils
import app.model.BookReward

class GiftWallAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_giftwall_detail) {
    override fun convert(helper: BaseViewHolder, bookReward: BookReward) {
        // The same drawable serves as placeholder and error image, so a slow, missing or failed
        // avatar URL shows the default head.
        Glide.with(mContext)
            .load(bookReward.avatarUrl)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(helper.getView<ImageView>(R.id.user_head))
        with(helper) {
            setText(R.id.user_name, bookReward.name)
            // costTime is treated as seconds and scaled to milliseconds in Long arithmetic, since
            // a value like 1,700,000,000 × 1000 would overflow an Int.
            setText(R.id.reward_time, ToastUtils.formatTime(mContext, bookReward.costTime * 1000L))
            val richTextParser = RichTextParser(bookReward.prizeDesc)
            // parse() runs before buildText(), in the order the parser is used here.
            richTextParser.parse()
            val giftDescView = getView<TextView>(R.id.reward_desc)
            // LinkMovementMethod lets clickable spans in the built text react to taps. It is set
            // on every bind because rows are recycled.
            giftDescView.movementMethod = LinkMovementMethod.getInstance()
            val text = richTextParser.buildText(mContext, 0)
            giftDescView.text = text
        }
    }
}
