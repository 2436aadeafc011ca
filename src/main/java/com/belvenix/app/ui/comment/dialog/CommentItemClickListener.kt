/*
 * Handles comment list item clicks, with the integer type selecting like, report, delete or close.
 * Like and report pass an action built by the fragment to runAfterLogin. Delete instead attaches
 * the fragment's action to a confirmation dialog. Types outside 1 to 4 are ignored.
 */
package com.belvenix.app.ui.comment.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import app.domain.comment.Comment
import com.belvenix.app.ui.dialog.NormalDialog
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class CommentItemClickListener(val fragment: CommentFloatFragment) : EpoxyOnItemClickListener {

    override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
        when (type) {
            1 -> {
                // For types 1 to 3, data must be a Comment. The cast throws on null or any other
                // type.
                val comment = data as Comment
                val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active. The == true test treats
                // that as offline and shows the no-network toast instead of liking.
                if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                    fragment.runAfterLogin(fragment.addLikeAction(comment))
                } else {
                    ToastUtils.showToast(fragment.context, fragment.getString(R.string.no_network))
                }
            }

            2 -> {
                val comment = data as Comment
                // Only the comment id is handed on for reporting, not the whole comment.
                fragment.runAfterLogin(fragment.showCommentReportDialogAction(comment.commentId))
            }

            3 -> {
                val c = data as Comment
                val title = fragment.getString(R.string.comment_delete_title)
                val desc = fragment.getString(R.string.comment_delete_desc)
                val negative = fragment.getString(com.tapjoy.sdk.R.string.cancel)
                val positive = fragment.getString(R.string.delete)
                val dialog = NormalDialog()
                val bundle = Bundle()
                bundle.putString("dia_title", title)
                bundle.putString("dia_desc", desc)
                bundle.putString("dia_negative", negative)
                bundle.putString("dia_positive", positive)
                dialog.arguments = bundle
                // The delete action is not run here. It is stored on the dialog, which is shown
                // through the fragment's child fragment manager with no tag.
                dialog.action = fragment.deleteCommentAction(c)
                dialog.show(fragment.childFragmentManager, null)
            }

            4 -> {
                // Type 4 closes the comment dialog.
                fragment.dismiss()
            }
        }
    }
}
