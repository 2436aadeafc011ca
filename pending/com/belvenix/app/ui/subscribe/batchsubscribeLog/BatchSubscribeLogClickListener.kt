/*
 * Handles taps for the fragment: mode 0 is the retry action, which shows loading, drops pending
 * view model requests and reloads from offset 0; any other mode goes back.
 */
package com.belvenix.app.ui.subscribe.batchsubscribeLog

import android.view.View

class BatchSubscribeLogClickListener(val fragment: BatchSubscribeLogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.mStateHelper.loading()
                fragment.mViewModel.run {
                    disposables.clear()
                    listBatchSubscribeDetail(0)
                }
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
