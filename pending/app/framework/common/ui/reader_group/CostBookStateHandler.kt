/*
 * Reacts to the result of loading report reasons. On success with a non-empty reason list it opens
 * BookInfringementReportDialog with two listeners, and on ErrorState2 it shows an error toast;
 * other statuses are ignored.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.bookdetail.BookInfringementReportDialog
import group.deny.app.util.ToastUtils
import app.book.dao.AppUtils
import state.CostBookState
import state.ErrorState2
import state.SuccessState

internal class CostBookStateHandler(private val fragment: WelvaNoFragment) : (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
            // The data is cast to a nullable list, so both null data and an empty list open no
            // dialog.
            val data = state.data as List<ResToadReason>?
            when (state.status) {
                is SuccessState -> {
                    data?.also { reasons ->
                        if (reasons.isNotEmpty()) {
                            BookInfringementReportDialog.create().also { dialog ->
                                dialog.reasonItems = reasons
                                // The reason listener is built on the fragment, while the
                                // secondary listener is built on the dialog it is attached to.
                                dialog.reasonListener = ReportDialogListener(fragment)
                                dialog.secondaryListener = ReportDialogSecondaryListener(dialog)
                            }.show(fragment.childFragmentManager, null)
                        }
                    }
                }

                is ErrorState2 -> {
                    // Code and message come from the error status, and AppUtils turns them into
                    // the hint text that is shown.
                    ToastUtils.show(fragment.context,
                        AppUtils.getErrorHint(
                            context = fragment.requireContext(),
                            message = state.status.message,
                            code = state.status.code
                        )
                    )
                }
            }
    }
}
