/*
 * Binds each Comment into one item_comment row: it loads the avatar through the shared Glide
 * request manager, fills the name, the relative time, the two tags, the HTML content and the
 * optional chapter name, then sets the like state and a preview of the first reply. The like view
 * is registered with addOnClickListener, so its taps reach the host through the adapter's
 * item-child click listener rather than being handled here.
 */
package com.norleren.comic.app.component.comment

import android.text.Html
import android.text.format.DateUtils
import android.widget.TextView
import app.core.model.Comment
import app.core.ui.requestManager
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import dmw.mangacat.app.R
import elritix.io.component.widget.IconTextView

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment) {
    override fun convert(helper: BaseViewHolder, item: Comment) {
        val childList = item.replies

        helper.getView<CircleImageView>(R.id.comment_item_avatar).apply {
            requestManager(context)
                .load(item.avatar)
                .apply(
                    RequestOptions().placeholder(R.drawable.img_sign_user)
                        .error(R.drawable.img_sign_user)
                )
                .into(this)
        }

        helper.setText(R.id.comment_item_name, item.userName) //用户名
            .setText(R.id.comment_item_time, DateUtils.getRelativeTimeSpanString(
                item.time * 1000L,
                System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS
            )) //发表时间
            .setGone(R.id.comment_item_good_tag, item.essence == 1) //精华tag是否显示
            .setGone(R.id.comment_item_top_tag, item.top == 1) //置顶tag是否显示
            .addOnClickListener(R.id.comment_item_like)
            .setText(R.id.comment_item_content, Html.fromHtml(item.content)) //评论内容

        val chapterName = helper.getView<TextView>(R.id.comment_item_chapter_name)
        if (item.chapterName == null)
            helper.setGone(R.id.comment_item_chapter_name, false)
        else
            helper.setGone(R.id.comment_item_chapter_name, true).setText(R.id.comment_item_chapter_name, item.chapterName)

        // Once a comment is liked, the like view is disabled, so it cannot be tapped again from
        // the list.
        helper.getView<IconTextView>(R.id.comment_item_like).isEnabled = !item.liked //点赞

        // Null and empty reply lists both hide the reply block and its tag image; only the first
        // reply's content is shown, under a fixed author-reply label.
        val show = childList != null && childList.isNotEmpty()
        helper.setGone(R.id.comment_item_replay, show).setGone(R.id.img_tag, show)
        if (show) {
            val reply = childList!![0]
            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.comment_author_reply))
                .setText(R.id.comment_item_replay_content, reply.content)
        }
    }

}
