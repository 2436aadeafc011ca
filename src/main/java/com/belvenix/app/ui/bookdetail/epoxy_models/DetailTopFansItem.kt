/*
 * Shows up to three top gift senders of a book as avatars, plus a gift count and a send-gift
 * button. Callers assign rewardTopThree and the two callbacks, then call bindTopFans; the first
 * binding access inflates the layout and adds it as a child of this frame. Each tappable view gets
 * a DetailTopFansItemClickListener with its own index, which maps the count label and avatars to
 * listenerLookTopFans and the send-gift button to listenerSendGift.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.BookDetailFansBinding
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import dmw.mangacat.app.R
import app.model.RewardTopThree

/**
 * 作品详情 - 粉丝榜前三
 *
 */
class DetailTopFansItem(context: Context) : FrameLayout(context, null, 0) {

    var listenerSendGift: (() -> Unit)? = null
    var listenerLookTopFans: (() -> Unit)? = null

    private val binding: BookDetailFansBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_fans, this, false)
            .also(::addView)
            .run(BookDetailFansBinding::bind)
    }

    /**
     * Must be assigned before bindTopFans, which reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rewardTopThree: RewardTopThree

    fun bindTopFans() = binding.run {
        // Hide all three first so a list shorter than three, or a rebind with fewer users, leaves
        // no earlier avatar visible.
        userHead1.isVisible = false
        userHead2.isVisible = false
        userHead3.isVisible = false

        rewardTopThree.list.forEachIndexed { index, user ->
            when (index) {
                0 -> userHead1.isVisible = true
                1 -> userHead2.isVisible = true
                2 -> userHead3.isVisible = true
            }
            // Entries past the third hit the else branch and load into userHead3, so with more
            // than three users the last one's avatar ends up there.
            Glide.with(this@DetailTopFansItem)
                .load(user.avatarUrl)
                .apply(JsonWriteHelper.requestOptions(R.drawable.img_user).error(R.drawable.img_user))
                .into(when (index) {
                          0 -> userHead1
                          1 -> userHead2
                          else -> userHead3
                      })// user头像
        }
        // rewardNum only picks the singular or plural string, while fuzzyRewardNum is the figure
        // shown; e.g. rewardNum 1 uses gift_received and 2 uses gifts_received.
        sendNum.text =
            if (rewardTopThree.rewardNum > 1) String.format(context.getString(R.string.gifts_received),
                                                           rewardTopThree.fuzzyRewardNum)
            else String.format(context.getString(R.string.gift_received), rewardTopThree.fuzzyRewardNum)
        // Indices 0 to 3 here lead to listenerLookTopFans and index 4 to listenerSendGift in the
        // click listener.
        sendNum.setOnClickListener(DetailTopFansItemClickListener(this@DetailTopFansItem, INITIAL_INDEX))
        userHead1.setOnClickListener(DetailTopFansItemClickListener(this@DetailTopFansItem, INITIAL_INDEX + 1))
        userHead2.setOnClickListener(DetailTopFansItemClickListener(this@DetailTopFansItem, INITIAL_INDEX + 2))
        userHead3.setOnClickListener(DetailTopFansItemClickListener(this@DetailTopFansItem, INITIAL_INDEX + 3))
        sendGift.setOnClickListener(DetailTopFansItemClickListener(this@DetailTopFansItem, INITIAL_INDEX + 4))
    }

    companion object {

        const val INITIAL_INDEX = 0
    }
}
