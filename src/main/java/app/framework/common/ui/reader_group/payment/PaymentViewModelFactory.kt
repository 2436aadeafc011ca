/*
 * Creates the payment view model for a screen. Mode 0 yields a ReaderPaymentViewModel and any
 * other mode yields a PaymentViewModel. Each gets the clients and platforms, and a null goodsId
 * becomes an empty string.
 */
package app.framework.common.ui.reader_group.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.payment.PaymentViewModel
import app.model.PaymentChannel

class PaymentViewModelFactory(private val paymentClients: Map<String, PlatformPaymentClient>,
                              private val goodsId:String?,
                              private val platforms: List<String>,
                              private val mode:Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(mode) {
            0 -> {
                // isAssignableFrom also accepts a supertype such as ViewModel itself. A request
                // the mode cannot serve throws IllegalArgumentException, so a mode 0 factory
                // cannot build a PaymentViewModel.
                when {
                    modelClass.isAssignableFrom(ReaderPaymentViewModel::class.java) ->
                        ReaderPaymentViewModel(paymentClients, platforms, goodsId.orEmpty()) as T
                    else -> throw IllegalArgumentException("No such ViewModel.")
                }
            }
            else -> {
                when {
                    modelClass.isAssignableFrom(PaymentViewModel::class.java) ->
                        PaymentViewModel(paymentClients as MutableMap<String, PlatformPaymentClient>, platforms, goodsId.orEmpty()) as T
                    else -> throw IllegalArgumentException("No such ViewModel.")
                }
            }
        }
    }
}
