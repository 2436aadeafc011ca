/*
 * Handles clicks in the history delete dialog, one instance per button, each told its role by its
 * action code. The delete path reads the dialog's checkbox, reaches the history screen through the
 * listener's target, and hands the adapter's selected ids to the view model.
 */
package com.belvenix.app.ui.history

import android.view.View

/** Action 0 toggles the checkbox, 1 cancels, anything else deletes the selected history. */
class DeleteDialogClickListener(
    private val dialog: HistoryDeleteDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> { dialog.binding!!.dialogLibraryCheckBox.isChecked = !dialog.binding!!.dialogLibraryCheckBox.isChecked }
            1 -> { dialog.dismiss() }
            else -> {
                dialog.listener?.let { callback ->
                    val isChecked = dialog.binding!!.dialogLibraryCheckBox.isChecked
                    val fragment = callback.target as HistoryFragment
                    // An empty selection issues no delete, but the dialog is still dismissed
                    // below.
                    fragment.getAdapter().let { adapter ->
                        if (adapter.selectedIds.isNotEmpty()) {
                            fragment.getViewModel().delete(adapter.selectedIds, isChecked)
                        }
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
