/*
 * Opens the given string as a link tagged "details" when the user is logged in; otherwise it sends
 * the user to the login screen.
 */
package com.belvenix.app.ui.bookdetail

import android.support.v4.media.session.KeyValueStore
import group.deny.belvenix.injection.Injection
import app.navigation.DeepLinkHandler

class ReportDialogLoginAction(private val reportDialog: BookInfringementReportDialog) : (String) -> Unit {
    override fun invoke(reason: String) {
        if (Injection.isLoggedIn()) {
            DeepLinkHandler().openUrl(reportDialog.requireContext(), reason, "details")
        } else {
            KeyValueStore.openLogin(reportDialog.requireContext())
        }
    }
}
