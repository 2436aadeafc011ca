/*
 * Handles taps in the library delete dialog, with actionIndex picking the role. Index 0 flips the
 * checkbox in the dialog's binding. Index 1 only dismisses. Any other index passes the checkbox
 * state to onDelete and then dismisses. Every branch tracks the click.
 */
package com.belvenix.app.ui.library.dialog

import android.view.View
import app.binding.LibraryDeleteDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LibraryDeleteClickListener(val dialog: LibraryDeleteDialog, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                val binding = dialog.binding!! as LibraryDeleteDialogBinding
                // Writes back the negation of the state it reads, so two taps restore the original
                // value.
                binding.dialogLibraryCheckBox.isChecked =
                    !(dialog.binding!! as LibraryDeleteDialogBinding).dialogLibraryCheckBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (dialog.onDelete as (Boolean) -> Unit).invoke(
                    (dialog.binding!! as LibraryDeleteDialogBinding).dialogLibraryCheckBox.isChecked
                )
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
