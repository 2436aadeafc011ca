/*
 * Handles a request that returns report reasons. On success with a non-empty list, it shows a
 * report dialog wired with reason and secondary listeners. On error, it toasts a hint built from
 * the error's message and code.
 */
package com.belvenix.app.ui.bookdetail

import com.google.android.gms.measurement.internal.z_2
import group.deny.app.util.ToastUtils
import group.deny.handynovel.base.ComponentResource
import group.deny.handynovel.base.ErrorState2
import group.deny.handynovel.base.SuccessState
import app.book.dao.AppUtils

class ReportTortsAction(private val fragment: BookDetailFragment) : (ComponentResource) -> Unit {
    override fun invoke(p1: ComponentResource) {
        val status = p1.status
        val items = p1.data as List<app.model.TortBookInfo>?
        if (status is SuccessState) {
            // A success with a null or empty list shows no dialog.
            if (items.isNullOrEmpty()) {
                return
            }
            val dialog = z_2.newInfringementReportDialog()
            dialog.reasonItems = items
            dialog.reasonListener = ReportBookAction(fragment)
            // The secondary listener receives the dialog itself rather than the fragment.
            dialog.secondaryListener = ReportDialogLoginAction(dialog)
            dialog.show(fragment.childFragmentManager, null)
        } else if (status is ErrorState2) {
            val errorHint = AppUtils.getErrorHint(
                fragment.requireContext(),
                status.message,
                status.code
            )
            ToastUtils.showToast(fragment.context, errorHint)
        }
    }
}
