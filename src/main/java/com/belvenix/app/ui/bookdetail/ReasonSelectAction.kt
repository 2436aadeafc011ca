/*
 * Forwards a selected reason string to the dialog's reasonListener and does nothing when none is
 * set.
 */
package com.belvenix.app.ui.bookdetail

class ReasonSelectAction(private val infringementReportDialog: BookInfringementReportDialog) : (String) -> Unit {
    override fun invoke(value: String) {
        infringementReportDialog.reasonListener?.invoke(value)
    }

}
