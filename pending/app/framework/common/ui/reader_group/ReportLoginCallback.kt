/*
 * Handles a link from the infringement report dialog. A logged-in user is navigated to the link
 * with source "details". Anyone else is sent through r() and the link is dropped.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.bookdetail.BookInfringementReportDialog
import group.deny.belvenix.injection.Injection
import router.LinkNavigator

class ReportLoginCallback(private val dialog: BookInfringementReportDialog) :
    Function1<String, Unit> {
    override fun invoke(link: String) {
        if (Injection.isLoggedIn()) {
            // requireContext throws if the dialog is no longer attached.
            LinkNavigator().navigate(dialog.requireContext(), link, "details")
        } else {
            android.support.v4.media.session.b_2.r(dialog.requireContext())
        }
    }
}
