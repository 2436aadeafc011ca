/*
 * Handles each payment-completion result. Loading shows the purchasing dialog. Success completes
 * the purchase through its handler and, for code 200, records it and logs analytics, while errors
 * toast a hint. Both success and error decrement pendingCount, which PurchaseCompleteObserver
 * raises once per order, so the closing broadcast and dialog steps run once per batch.
 */
package app.framework.common.ui.reader_group

import af.PaymentHandler
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belvenix.app.ui.payment.dialog.RechargeSuccessDialog
import com.elritix.domain.model.DialogRecommend
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import te.CostBookState
import te.ErrorState2
import te.LoadingState2
import te.SuccessState
import app.model.PaymentResult
import app.model.PurchaseProduct
import app.model.RechargeEvent
import app.book.dao.AppUtils

class ResultObserver(
    private val fragment: WelvaNoFragment
) : Function1<CostBookState<PaymentResult>, Unit> {

    public override fun invoke(state: CostBookState<PaymentResult>) {
        val status: te.State = state.status

        if (status == LoadingState2) {
            this.fragment.mLoadingDialog.setMessage(this.fragment.getString(R.string.dialog_text_purchasing))
            this.fragment.mLoadingDialog.show()
        } else if (status == SuccessState) {
            val result: PaymentResult? = state.data as PaymentResult?
            if (result != null) {
                val message: String = result.message
                val code: Int = result.code

                // A non-200 code is only toasted here; the broadcast and handler completion below
                // still run for it.
                if (code != 200) {
                    ToastUtils.showToast(this.fragment.requireContext(), message)
                }

                LocalBroadcastManager.getInstance(this.fragment.requireContext().getApplicationContext()).sendBroadcast(
                    Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", result.skuId)
                )

                // The handler is looked up by result.note. When no handler is registered under
                // that key, the completion step is skipped.
                val handler: PaymentHandler? = (
                    this.fragment.paymentHandlers.value[result.note]
                )
                if (handler != null) {
                    handler.completePurchase(result.purchaseToken, result.skuId)
                }

                if (code == 200) {
                    this.fragment.onPurchaseFinished(result.skuId, null, true)

                    // The products list is searched for the entry whose id matches the SKU, to get
                    // its price and currency; no match means nothing is logged.
                    val product: PurchaseProduct? = (
                        this.fragment.products.value as Iterable<*>
                    ).find { (it as PurchaseProduct).id == result.skuId } as PurchaseProduct?

                    if (product != null) {
                        // The price is divided by 100 before logging, so a stored 499 is logged as
                        // 4.99.
                        SensorsAnalytics.logPurchase(
                            priceValue = product.priceValue / 100.0f,
                            currency = product.currencyCode,
                            itemId = this.fragment.getBookId().toString(),
                        )
                    }
                }

                // Only the result that brings the count to zero runs this block. With two orders
                // in flight, the first result leaves 1 and the second reaches 0.
                if (this.fragment.pendingCount.decrementAndGet() == 0) {
                    this.fragment.mLoadingDialog.dismiss()

                    LocalBroadcastManager.getInstance(this.fragment.requireContext()).sendBroadcast(
                        Intent("elritix.intent.action.PAY_RESULT")
                    )

                    val recommend: DialogRecommend = result.data
                    val event: RechargeEvent? = recommend.event
                    // If the recommendation has an event, RechargeSuccessDialog is shown only when
                    // its event list is non-empty, and otherwise nothing is shown. With no event
                    // at all, the result message is toasted instead.
                    if (event != null) {
                        if (event.eventList.isNotEmpty()) {
                            val dialog: RechargeSuccessDialog = RechargeSuccessDialog()
                            dialog.onDismiss = ShowPurchaseSuccessAction(this.fragment)
                            dialog.setRecommend(recommend)
                            dialog.show(this.fragment.childFragmentManager, "RechargeSuccessDialog")
                        }
                    } else {
                        ToastUtils.showToast(this.fragment.requireContext(), message)
                    }
                }
            }
        } else if (status is ErrorState2) {
            val code: Int = status.code
            // Codes 9130 and 9131 show the fixed error-pending string. Every other code gets a
            // hint from AppUtils.getErrorHint built from the error message and code.
            if (code == 9130 || code == 9131) {
                ToastUtils.showToast(
                    this.fragment.requireContext(),
                    this.fragment.getString(R.string.google_dialog_text_error_pending)
                )
            } else {
                val hint: String = AppUtils.getErrorHint(this.fragment.requireContext(), status.message, code)
                ToastUtils.showToast(this.fragment.requireContext(), hint)
            }

            if (this.fragment.pendingCount.decrementAndGet() == 0) {
                this.fragment.mLoadingDialog.dismiss()
            }

            // The failure is reported against the view model's currentOrder, with the error code
            // passed as text. When there is no current order, nothing is reported.
            val currentOrder = this.fragment.paymentViewModel().currentOrder
            currentOrder?.let {
                this.fragment.onPurchaseFinished(it.skuId, code.toString(), false)
            }
        }
    }
}
