/*
 * Dismisses the rewards fragment's loading dialog if it is showing while the offerwall is awaited,
 * then toasts a generic error.
 */
package com.belvenix.app.ui.rewards

import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class ShowErrorRunnable(private val fragment: RewardsFragment) : Runnable {

    override fun run() {
        if (fragment.waitingForOfferwall && fragment.loadingDialog.isShowing) {
            fragment.loadingDialog.dismiss()
        }
        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.something_went_wrong))
    }
}
