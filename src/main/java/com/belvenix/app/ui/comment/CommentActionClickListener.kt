/*
 * Click handler for the first item of a comment's more popup. It compares the comment author with
 * the current user. For the user's own comment it shows a delete confirmation dialog whose
 * positive action is ShowMoreTipsDeleteAction; otherwise it shows a block dialog whose positive
 * action is ShowBlockDialogAction. In both cases the popup stored in the fragment's
 * highlightHelper is dismissed afterwards.
 */
package com.belvenix.app.ui.comment

import android.os.Bundle
import android.view.View
import com.belvenix.app.ui.dialog.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection

/**
 * 屏蔽用户或删除评论, 取决于是否是用户本身评论
 */
class CommentActionClickListener(
    val userId: Int,
    val fragment: CommentFragment,
    val position: Int,
    val commentId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentUserId = Injection.currentUserId()
        if (userId == currentUserId) {
            fragment.run {
                val title = getString(R.string.comment_delete_title)
                val msg = getString(R.string.comment_delete_desc)
                val cancel = getString(com.tapjoy.sdk.R.string.cancel)
                val confirm = getString(R.string.delete)
                val dialog = NormalDialog()
                // Both branches pass the same four argument keys; only the label strings differ.
                dialog.arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", msg)
                    putString("dia_negative", cancel)
                    putString("dia_positive", confirm)
                }
                // The position and comment id are carried into the action so the confirmed delete
                // targets this row's comment.
                dialog.setPositiveAction(ShowMoreTipsDeleteAction(this, position, commentId))
                dialog.show(childFragmentManager, "DetailDeleteCommentDialog")
            }
        } else {
            // 屏蔽用户
            val blockUserId = userId.toString()
            fragment.run {
                val title = getString(R.string.block)
                val msg = getString(R.string.dialog_block_desc)
                val cancel = getString(R.string.cancel_cap)
                val confirm = getString(R.string.confirm_cap)
                val dialog = NormalDialog()
                dialog.arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", msg)
                    putString("dia_negative", cancel)
                    putString("dia_positive", confirm)
                }
                dialog.setPositiveAction(ShowBlockDialogAction(
                    this,
                    position,
                    commentId,
                    blockUserId,
                ))
                // Unlike the delete dialog, this one is shown without a fragment tag.
                dialog.show(childFragmentManager, null)
            }
        }
        
        // Runs right after either dialog is shown; the safe call skips it when no popup is stored.
        fragment.highlightHelper?.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
