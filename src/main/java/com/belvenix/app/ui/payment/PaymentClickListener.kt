/*
 * Handles clicks on the payment screen, with one class serving several views through an action
 * code. Code 0 triggers the host activity's back press. Any other code removes the view model's
 * pending channel request from its disposables and then asks for the payment channels again. Every
 * click is also reported to Sensors auto-tracking.
 */
package com.belvenix.app.ui.payment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PaymentClickListener(
    private val fragment: PaymentFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ACTION_BACK -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                val vm = fragment.viewModel
                // Removing the pending request from the CompositeDisposable also disposes it, so
                // an older request cannot deliver results after the new one starts.
                vm.pendingChannelRequest?.let {
                    vm.disposables.remove(it as io.reactivex.disposables.Disposable)
                }
                vm.requestPaymentChannels()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        private const val ACTION_BACK = 0
    }
}
