/*
 * Handles taps on the privacy dialog's two buttons: each tap dismisses the dialog, then action 0
 * reports true and any other action reports false to the dialog's agreementCallback, if one is
 * set.
 */
package com.belvenix.app.ui.splash

import android.view.View

class PrivacyAgreementClickListener(
    private val fragment: PrivacyAgreementDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.dismiss()
                fragment.agreementCallback?.navigateFromSplash(true)
            }
            else -> {
                fragment.dismiss()
                fragment.agreementCallback?.navigateFromSplash(false)
            }
        }
    }
}
