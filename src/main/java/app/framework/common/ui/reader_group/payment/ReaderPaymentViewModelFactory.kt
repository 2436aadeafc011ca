/*
 * Builds the payment dialog's view model, and only when mode is 0 and the requested class fits.
 */
package app.framework.common.ui.reader_group.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import billing.PaymentHandler

/**
 * Builds the reader's payment dialog view model (mode 0) on the payment clients by platform name,
 * the platforms offered and the goods (book) id.
 */
class ReaderPaymentViewModelFactory(
    private val paymentClients: Map<String, PaymentHandler>,
    private val goodsId: String,
    private val platforms: List<String>,
    private val mode: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (mode == 0 && modelClass.isAssignableFrom(ReaderPaymentDialogViewModel::class.java)) {
            // The constructor takes platforms before goodsId, which is the reverse of this
            // factory's own parameter order.
            return ReaderPaymentDialogViewModel(paymentClients, platforms, goodsId) as T
        }
        // Any other mode or class throws, even when the class matches.
        throw IllegalArgumentException("No such ViewModel.")
    }
}
