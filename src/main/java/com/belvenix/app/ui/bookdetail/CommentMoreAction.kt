/*
 * Builds the popup menu for one comment. It inflates a layout with two text actions, labels the
 * first as delete or block depending on whether the comment belongs to the current user, and gives
 * each action its own click listener. The popup is shown as a HighlightListener overlay placed by
 * the tapped view, with highlighting off and back presses intercepted. The listener is kept on the
 * fragment before it is shown.
 */
package com.belvenix.app.ui.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.domain.comment.Comment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import group.deny.highlight.HighlightListener

class CommentMoreAction(private val fragment: BookDetailFragment) :
    (View, Comment, Int) -> Unit {
    override fun invoke(view: View, comment: Comment, i: Int) {
        val commentId = comment.commentId
        val context = fragment.requireContext()
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.book_comment_popup_more, null)
        // The !! makes a layout lacking either id fail here with a NullPointerException.
        val tvDelete = contentView.findViewById<TextView>(R.id.tooltips_delete)!!
        val tvReport = contentView.findViewById<TextView>(R.id.tooltips_report)!!
        val userId = Injection.getUserId()
        val commentUserId = comment.userId
        // When the comment's user id equals the current one, the label is delete; for any other
        // user's comment, it is block. The icon below uses the same test.
        tvDelete.text = fragment.getString(
            if (commentUserId == userId) R.string.delete else R.string.block
        )
        tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (commentUserId == Injection.getUserId())
                R.drawable.ic_comment_delete
            else
                R.drawable.ic_comment_block, 0, 0, 0
        )
        tvReport.text = fragment.getString(R.string.report_upper)
        tvDelete.setOnClickListener(CommentMenuClickListener(commentUserId, fragment, commentId, i))
        tvReport.setOnClickListener(ReportCommentClickListener(fragment, commentId))
        val builder = HighlightListener(fragment)
        builder.setOverlay(MoreTipsLayoutProvider(view, contentView))
        builder.controller.config.setEnableHighlight(false)
        builder.controller.config.setInterceptBackPressed(true)
        // Kept on the fragment so the fragment holds the popup that is currently shown.
        fragment.highlightHelper = builder
        builder.controller.show()
    }
}
