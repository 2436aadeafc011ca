/*
 * Handles a tap on a comment's menu by opening a confirmation dialog inside the owning
 * BookDetailFragment. If the comment's author is the signed-in user, the dialog offers deletion;
 * otherwise it offers blocking that author. In both cases the confirm button is wired to an action
 * built from the fragment, comment id and list position. After the dialog is shown, any highlight
 * popup is dismissed and the click is sent to analytics.
 */
package com.belvenix.app.ui.bookdetail

import android.os.Bundle
import android.view.View
import com.belvenix.app.ui.dialog.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tapjoy.sdk.R as TapjoyR
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection

/**
 *回复删除/屏蔽弹窗
 */
class CommentMenuClickListener(
  val userId: Int,
  val belongTo: BookDetailFragment,
  val commentId: Int,
  val position: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentUserId = Injection.currentUserId()
        // A match with the current user's id means the comment is the user's own, so it can be
        // deleted rather than blocked.
        if (this.userId == currentUserId) {
            val dialog = commentDialog(
                title = R.string.comment_delete_title,
                desc = R.string.comment_delete_desc,
                negative = TapjoyR.string.cancel,
                positive = R.string.delete
            )
            val c = DetailDeleteCommentAction(
                belongTo = belongTo,
                commentId = commentId,
                position = position
            )
            dialog.setPositiveAction(c)
            // The dialog is shown through the fragment's child fragment manager with a tag, while
            // the block dialog below is shown with a null tag.
            dialog.show( belongTo.childFragmentManager, "DetailDeleteCommentDialog")
        } else {
            val dialog = commentDialog(
                title = R.string.block,
                desc = R.string.dialog_block_desc,
                negative = R.string.cancel_cap,
                positive = R.string.confirm_cap
            )
            val c = DetailBlockCommentAction(
                belongTo = belongTo,
                commentId = commentId,
                position = position,
                userId = userId.toString()
            )
            dialog.setPositiveAction(c)
            dialog.show( belongTo.childFragmentManager, null)
        }
        // This runs after either dialog is shown and is skipped when highlightHelper is null.
        belongTo.highlightHelper?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /** Builds a NormalDialog whose title, description and button texts come from string resources. */
    private fun commentDialog(title: Int, desc: Int, negative: Int, positive: Int): NormalDialog {
        // Resource ids are resolved to text here, so the bundle carries plain strings under the
        // dia_ keys.
        val titleText = belongTo.getString(title)
        val descText = belongTo.getString(desc)
        val negativeText = belongTo.getString(negative)
        val positiveText = belongTo.getString(positive)
        val dialog = NormalDialog()
        val bundle = Bundle()
        bundle.putString("dia_title", titleText)
        bundle.putString("dia_desc", descText)
        bundle.putString("dia_negative", negativeText)
        bundle.putString("dia_positive", positiveText)
        dialog.arguments = bundle
        return dialog
    }
}
