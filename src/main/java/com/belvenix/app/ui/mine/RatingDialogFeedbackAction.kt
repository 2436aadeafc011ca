/*
 * Opens the user feedback screen from the rating dialog's context and then dismisses the dialog;
 * RatingDialogClickListener runs this only for signed-in users.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.feedback.user.UserFeedBackActivity

/**
 * Action for RatingDialogClickListener.
 */
internal class RatingDialogFeedbackAction(val dialog: RatingDialog) : () -> Unit {
    override fun invoke() = openFeedback()

    fun openFeedback() {
        val context = dialog.requireContext()
        context.startActivity(Intent(context, UserFeedBackActivity::class.java))
        dialog.dismiss()
    }
}
