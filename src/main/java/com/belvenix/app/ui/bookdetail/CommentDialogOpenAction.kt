/*
 * Opens a new comment dialog for the fragment's book, routes its success callback back to the
 * fragment, and logs a comment_new event with position "detail" to two analytics loggers.
 */
package com.belvenix.app.ui.bookdetail

import androidx.core.os.bundleOf
import com.google.android.gms.measurement.internal.w_2
import group.deny.app.analytics.SensorsAnalytics

class CommentDialogOpenAction(private val fragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        val rootId = fragment.bookId.toInt()

        val dialog = w_2.newCommentDialog(1, rootId, 0)
        dialog.onCommentSuccessListener = CommentDialogClickListener(fragment)
        // Using the child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.show(fragment.childFragmentManager, "CommentDialogFragment")

        val properties = bundleOf(
            "position" to "detail"
        )
        SensorsAnalytics.mFbLogger.logEvent(properties, "comment_new")
        SensorsAnalytics.mAnalytics.tracker.logEvent(bundleOf("position" to "detail"), "comment_new")
    }
}
