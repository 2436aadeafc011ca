/*
 * Restarts payment loading: removes any pending purchase from the view model's disposables,
 * requests channels and the pay list again, then emits on initSubject.
 */
package app.framework.common.ui.reader_group

internal class GenerateExtraViewResetPayment(
    private val  fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        val paymentViewModel = fragment.paymentViewModel
        paymentViewModel.pendingPurchase?.run { paymentViewModel.disposables.remove(this) }
        paymentViewModel.requestPaymentChannelsAndPayList()
        paymentViewModel.initSubject.emit()
    }
}
