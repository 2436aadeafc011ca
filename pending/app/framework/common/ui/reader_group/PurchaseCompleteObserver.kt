/*
 * Starts completion of unfinished payment orders. An empty list does nothing. Otherwise a loading
 * dialog that can't be dismissed by touching outside is shown, and one CompleteOrder per order is
 * emitted to the payment view model. Each CompleteOrder is built from the app package name and the
 * order's SKU, remark, id and channel.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.payment.CompleteOrder
import dmw.mangacat.app.R
import app.model.PaymentOrder

class PurchaseCompleteObserver(
    private val fragment: WelvaNoFragment
) : Function1<List<PaymentOrder>, Unit> {

    public override fun invoke(orders: List<PaymentOrder>): Unit {
        if (orders.isNotEmpty()) {
            this.fragment.mLoadingDialog.setMessage(this.fragment.getString(R.string.dialog_text_finish_purchase))
            this.fragment.mLoadingDialog.setCanceledOnTouchOutside(false)
            this.fragment.mLoadingDialog.show()
            val it: Iterator<PaymentOrder> = orders.iterator()
            while (it.hasNext()) {
                val order = it.next()
                // This is counted before emitting because ResultObserver decrements pendingCount
                // once per result. That way the dialog is dismissed only after the last order
                // comes back.
                this.fragment.pendingCount.getAndIncrement()
                this.fragment.paymentViewModel().completeOrderSubject.onNext(
                    CompleteOrder(
                        this.fragment.requireContext().getPackageName(),
                        order.skuId,
                        order.remark,
                        order.id,
                        order.channel
                    )
                )
            }
        }
    }
}
