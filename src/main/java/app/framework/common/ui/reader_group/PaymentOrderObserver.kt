/*
 * Handles creation of a payment order. Loading shows the purchasing dialog, and an error dismisses
 * it and toasts a hint. A successful non-null order dismisses it and starts payment, with the
 * fragment's platform string choosing the route: a registered payment client's purchase flow, or
 * opening the order's remark URL, imported here as paypalUrl.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import te.CostBookState
import te.ErrorState2
import te.LoadingState2
import te.SuccessState
import com.elritix.data.Order as PaymentOrder
import com.belvenix.app.ui.payment.skuId
import com.belvenix.app.ui.payment.remark as paypalUrl
import app.book.dao.AppUtils
import app.navigation.DeepLinkHandler
import java.util.Objects

class PaymentOrderObserver(
    private val fragment: WelvaNoFragment
) : Function1<CostBookState, Unit> {

    public override fun invoke(state: CostBookState) {
        val status = state.status
        if (status == LoadingState2) {
            this.fragment.mLoadingDialog.setMessage(
                this.fragment.getString(R.string.dialog_text_purchasing)
            )
            this.fragment.mLoadingDialog.show()
        } else if (status == SuccessState) {
            val order: PaymentOrder? = state.data as PaymentOrder?
            if (order != null) {
                this.fragment.mLoadingDialog.dismiss()

                Objects.toString(this.fragment.paymentClients[this.fragment.platform])

                val channel: String? = this.fragment.platform
                // Only these two platform values go through the client in paymentClients; any
                // other value, including null, opens the order URL through DeepLinkHandler. If no
                // client is registered for either value, nothing happens after the dialog is
                // dismissed.
                if (channel == "huawei" || channel == "googleplay") {
                    val handler3 = this.fragment.paymentClients[this.fragment.platform]
                    if (handler3 != null) {
                        handler3.purchase(this.fragment, order.skuId, order.id)
                    }
                } else {
                    DeepLinkHandler().openUrl(this.fragment.requireContext(), order.paypalUrl)
                }
            }
        } else if (status is ErrorState2) {
            this.fragment.mLoadingDialog.dismiss()
            val hint: String = AppUtils.getErrorHint(this.fragment.requireContext(), status.message, status.code)
            ToastUtils.showToast(this.fragment.requireContext(), hint)
        }
    }
}
