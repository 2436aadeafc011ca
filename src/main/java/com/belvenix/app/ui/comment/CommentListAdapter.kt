/*
 * BaseQuickAdapter that binds one comment row: avatar, name, relative time, HTML content and like
 * count. It also shows a top tag, an author tag, vip badges and the first reply, if any. Clicks on
 * the like count and the more button go to the adapter's child click listener.
 */
package com.belvenix.app.ui.comment

import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.android.billingclient.api.c0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import app.domain.comment.Comment

class CommentListAdapter :
    BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment) {

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val context = helper.itemView.context
        // reply is cast to a nullable list of Comment. Null or empty both mean there is no reply
        // block.
        val replies: List<Comment>? = comment.reply as List<Comment>?

        val avatar: CircleImageView = helper.getView(R.id.comment_item_avatar)
        Glide.with(avatar.context).load(comment.userAvatar).apply(
            RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user)
        ).into(avatar)

        //喜欢的数量

        val commentLikeNum: AppCompatTextView = helper.getView(R.id.comment_item_like_num)
        val isSelected = comment.isVoted
        // A voted comment always shows at least 1. For example, isVoted with voteNum 0 shows "1",
        // and an unvoted 0 shows no number.
        val likeNum = if (isSelected && comment.voteNum < 1) {
            1
        } else comment.voteNum
        val drawableTop = ContextCompat.getDrawable(
            mContext, if (comment.isVoted) R.drawable.ic_comment_liked
            else R.drawable.ic_comment_unlike
        )
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to the
        // minimum size first. Without them the icon would not draw.
        drawableTop?.setBounds(0, 0, drawableTop.minimumWidth, drawableTop.minimumHeight)
        commentLikeNum.setCompoundDrawables(drawableTop, null, null, null)
        // Padding is 0 when likeNum is 0 or less, because the label text is empty then and there
        // is nothing to separate from the icon.
        commentLikeNum.compoundDrawablePadding = if (likeNum <= 0) 0 else c0_2.d(2.0f).toInt()

        // The selected state also follows the comment's own isSelected flag, not only the vote.
        commentLikeNum.isSelected = comment.isVoted || comment.isSelected

        // A blank nick is replaced by the default user name string.
        val name = comment.userNick.run {
            this.ifBlank { mContext.getString(R.string.app_default_user_name) }
        }
        // Seconds are multiplied by 1000L so the product is a Long. For example, 1,700,000,000
        // seconds times 1000 would overflow an Int. In setGone here, true means VISIBLE and false
        // means GONE, so the top tag shows only when top is 1.
        helper.setText(
            R.id.comment_item_name,
            name
        ).setText(R.id.comment_item_time, ToastUtils.getRelativeTimeText(context!!, comment.commentTimeSeconds * 1000L))
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_more)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
            .setText(
                R.id.comment_item_like_num,
                if (likeNum <= 0) "" else likeNum.toString()
            )
            .setGone(R.id.comment_item_author, comment.isAuthor)
        // Both badges show only for vip level 3 with type 2 or 4. Otherwise the avatar badge
        // becomes INVISIBLE and the level icon becomes GONE.
        if (comment.userVipLevel == 3) {
            if (comment.userVipType == 2 || comment.userVipType == 4) {
                helper.setVisible(R.id.comment_item_avatar_level, true).setGone(R.id.user_level_iv, true).setImageResource(R.id.comment_item_avatar_level, R.drawable.ic_avatar_vip)
                    .setImageResource(R.id.user_level_iv, R.drawable.ic_vip_inactive)
            } else helper.setVisible(R.id.comment_item_avatar_level, false).setGone(R.id.user_level_iv, false)
        } else helper.setVisible(R.id.comment_item_avatar_level, false).setGone(R.id.user_level_iv, false)
        // visible is true when there is no reply, so the reply block shows only for a non-empty
        // list.
        val visible = replies == null || replies.isEmpty()
        helper.setGone(R.id.comment_item_replay, !visible)
        if (!visible) {
            // Only the first reply is shown. Its name line is a fixed author-reply label, not the
            // reply's own nick.
            val reply = replies!![0]
            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_comment_author_reply)).setText(R.id.comment_item_replay_content, reply.commentContent)
                .setText(R.id.comment_item_replay_time, ToastUtils.getRelativeTimeText(context, reply.commentTimeSeconds * 1000L)).setGone(R.id.comment_item_replay_author_iv, reply.isAuthor)
        }
    }
}
