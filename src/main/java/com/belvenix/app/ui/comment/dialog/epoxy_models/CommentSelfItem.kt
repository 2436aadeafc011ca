/*
 * Renders one comment in the item_comment_right_layout row, following the same flow as the
 * left-side item. Set comment, and optionally listener, and then call bindComment. That call fills
 * the avatar, name, relative time, HTML content and vote count. It also wires three taps to the
 * listener: like as 1, report as 2 and delete as 3. The layout is inflated and added on the first
 * binding access, which happens inside bindComment.
 */
package com.belvenix.app.ui.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.CommentSelfItemBinding
import app.domain.comment.Comment
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.android.billingclient.api.c0_2
import com.bumptech.glide.Glide
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection

class CommentSelfItem(context: Context) : FrameLayout(context) {

  /**
   * The child is attached exactly once, when the binding is first read, because inflation skips
   * attaching and addView runs inside the lazy block.
   */
  private val binding by lazy {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.item_comment_right_layout, this, false)
    addView(view)
    CommentSelfItemBinding.bind(view)
  }

  private val voteLike by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_comment_liked)
  }

  private val voteUnLike by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_comment_unlike)
  }

  var listener: EpoxyOnItemClickListener? = null

  /**
   * Has to be assigned before bindComment is called, or the lateinit access throws.
   */
  lateinit var comment: Comment

  fun bindComment() {
    Glide.with(context)
      .load(comment.userAvatar)
      .apply(JsonWriteHelper.requestOptionsFor(R.drawable.img_user).placeholder(R.drawable.img_user))
      .into(binding.avatar)

    // Example: isVoted true with voteNum 0 displays 1; isVoted false with voteNum 0 displays an
    // empty label.
    val voteNum = if (comment.isVoted && comment.voteNum < 1) 1 else comment.voteNum

    val drawable = if (comment.isVoted) voteLike else voteUnLike

    // Explicit bounds are required here, because setCompoundDrawables does not use intrinsic
    // sizes.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    binding.likeCount.setCompoundDrawables(drawable, null, null, null)

    // No padding without a number, so the icon sits alone without a trailing gap.
    binding.likeCount.compoundDrawablePadding =
      if (voteNum <= 0) 0 else c0_2.d(2.0f).toInt()

    binding.name.text = comment.userNick
    binding.time.text = ToastUtils.getRelativeTime(context, comment.commentTimeSeconds)
    binding.content.text = Html.fromHtml(comment.commentContent)
    binding.likeCount.text = if (voteNum <= 0) "" else "$voteNum"
    binding.likeCount.setTextColor(Color.parseColor(if (comment.isVoted) "#FF4242" else "#888888"))
    // The delete button appears only for comments whose userId matches the current user, so code 3
    // can only be sent for those.
    binding.deleteButton.visibility =
      if (comment.userId != Injection.currentUserId()) View.GONE else View.VISIBLE
    // Each lambda reads comment when tapped, so rebinding with a new comment redirects later taps
    // to it.
    binding.likeCount.setOnClickListener {
      listener?.onClick(1, comment)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    binding.report.setOnClickListener {
      listener?.onClick(2, comment)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    binding.deleteButton.setOnClickListener {
      listener?.onClick(3, comment)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
