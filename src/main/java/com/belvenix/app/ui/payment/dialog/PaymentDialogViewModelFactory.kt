/*
 * Builds PaymentDialogViewModel for ViewModelProvider, handing it the payment clients, platforms,
 * SKU, selected index, price and currency given to this factory.
 */
package com.belvenix.app.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import billing.PaymentHandler

class PaymentDialogViewModelFactory(
    val paymentClients: Map<String, PaymentHandler>,
    val currentPlatform: String?,
    val platforms: List<String>,
    val skuId: String,
    val selectedIndex: Int,
    val price: String,
    val currencyCode: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts PaymentDialogViewModel or any supertype of it; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
            return PaymentDialogViewModel(paymentClients, currentPlatform, platforms, skuId, selectedIndex, price, currencyCode) as T
        }
        throw IllegalArgumentException("No such ViewModel.")
    }
}
