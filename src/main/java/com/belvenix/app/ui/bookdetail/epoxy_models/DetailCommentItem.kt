/*
 * A FrameLayout that renders one book comment. It shows the avatar, name, relative time, HTML
 * content, like count and icon, top and author tags, VIP badges, and the first reply. Set comment
 * before calling bindComment. Every view is set again on each bind. The like count and the more
 * button each get a DetailCommentItemClickListener built from this item, with index 0 or 1.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.DetailCommentItemBinding
import app.domain.comment.Comment
import com.android.billingclient.api.c0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import listener.ItemListener

class DetailCommentItem(context: Context) : FrameLayout(context, null, 0) {

    companion object{
        const val ZERO_VALUE = 0
    }

    var index: Int = 0

    lateinit var comment: Comment

    var listener: ItemListener? = null

    private val binding by lazy {
        DetailCommentItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment, this, false).also {
            addView(it)
        })
    }

    @SuppressLint("SetTextI18n")
    fun bindComment() {
        // The avatar falls back to img_user while loading and when loading fails.
        Glide.with(binding.commentItemAvatar).load(comment.userAvatar).apply(
            RequestOptions()
                .placeholder(R.drawable.img_user)
                .error(R.drawable.img_user)
        ).into(binding.commentItemAvatar)

        // a voted comment always shows at least one like
        val likeNum = if (comment.isVoted) {
            if (comment.voteNum < 1) {
                1
            }else{
                comment.voteNum
            }
        } else {
            comment.voteNum
        }

        val praiseDrawable = ContextCompat.getDrawable(context, if (comment.isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        praiseDrawable?.apply { setBounds(0, 0, praiseDrawable.minimumWidth, praiseDrawable.minimumHeight) }
        binding.commentItemLikeNum.setCompoundDrawables(praiseDrawable, null, null, null)
        // Icon padding is applied only when a count is shown. At zero the text is empty and the
        // padding is 0.
        binding.commentItemLikeNum.compoundDrawablePadding = if (likeNum>0) c0_2.d(2.0f).toInt() else ZERO_VALUE
        // The like view is selected when the comment is voted or already marked selected.
        binding.commentItemLikeNum.isSelected = comment.isVoted || comment.isSelected
        // A null or blank nickname falls back to the default user name.
        binding.commentItemName.text = if (comment.userNick.isNullOrBlank().not()) {
            comment.userNick
        } else {
            context.getString(R.string.app_default_user_name)
        }
        // The seconds are converted to milliseconds as a Long. An Int product would overflow:
        // 1,700,000,000 s × 1000 is past Int's range.
        binding.commentItemTime.text = ToastUtils.getRelativeTimeText(context, comment.commentTimeSeconds * 1000L)
        // The main content is parsed as HTML. The reply content at the bottom is set as plain
        // text.
        binding.commentItemContent.text = Html.fromHtml(comment.commentContent)
        // An unvoted comment with 0 votes shows "", and a voted one with 0 votes shows "1".
        binding.commentItemLikeNum.text = if (likeNum > 0) "$likeNum" else ""
        // The top tag shows only when top equals 1.
        binding.commentItemTopTag.isVisible = comment.top == 1
        binding.commentItemAuthor.isVisible = comment.isAuthor
        // The reply block is visible only when reply is non-null and non-empty.
        binding.commentItemReplay.isVisible = comment.reply?.isNotEmpty() ?: false

        binding.commentItemLikeNum.setOnClickListener(DetailCommentItemClickListener(this, 0))
        binding.commentMore.setOnClickListener(DetailCommentItemClickListener(this, 1))
        // Badges show only at VIP level 3 with type 2 (monthly icons) or type 4 (yearly avatar
        // icon with ic_vip_inactive). Every other combination hides both.
        if (comment.userVipLevel == 3) {
            when (comment.userVipType) {
                2 ->{
                    binding.commentItemAvatarLevel.isVisible = true
                    binding.userLevelIv.isVisible = true
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_monthly)
                    binding.userLevelIv.setImageResource(R.drawable.icon_user_level_month)
                }
                4 -> {
                    binding.commentItemAvatarLevel.isVisible = true
                    binding.userLevelIv.isVisible = true
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_yearly)
                    binding.userLevelIv.setImageResource(R.drawable.ic_vip_inactive)
                }
                else -> {
                    binding.commentItemAvatarLevel.isVisible = false
                    binding.userLevelIv.isVisible = false
                }
            }
        } else {
            binding.commentItemAvatarLevel.isVisible = false
            binding.userLevelIv.isVisible = false
        }

        if (comment.reply?.isNotEmpty() == true){

            if (comment.reply?.isNotEmpty() == true){

                // Only the first reply fills the reply views, labelled with the author-reply
                // string.
                val reply = comment.reply?.get(ZERO_VALUE) as Comment?
                reply?.also {
                    binding.commentItemReplayUserName.text = context.getString(R.string.detail_comment_author_reply)
                    binding.commentItemReplayContent.text = reply.commentContent
                    binding.commentItemReplayTime.text = ToastUtils.getRelativeTimeText(context, reply.commentTimeSeconds * 1000L)
                    binding.commentItemReplayAuthorIv.isVisible = reply.isAuthor
                }
            }
        }
    }

}
