/*
 * The record page drives paging. It asks this screen for each page and reads the results from the
 * view model's subject. PaymentLogAdapter renders the rows.
 */
package com.belvenix.app.ui.payment.log

import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.subscribe.record.RecordPageActivity
import dmw.mangacat.app.R
import pc.PaymentLogItem

/**
 * The payment-log screen that the wallet page and the mine page's coin row open (declared in the
 * manifest): the user's purchases, a page at a time, in the record page's layout.
 */
class PaymentLogActivity : RecordPageActivity<PaymentLogItem>(R.string.topup_history) {
    /**
     * The view model is created on first access through its Factory, then reused.
     */
    val viewModel by lazy { ViewModelProvider(this, PaymentLogViewModel.Factory()).get(PaymentLogViewModel::class.java) }
    override val adapter = PaymentLogAdapter()

    /**
     * hide() passes the subject's items on without handing out the subject itself.
     */
    override fun results() = viewModel.paymentListSubject.hide()

    /**
     * The page number goes straight to the view model's request.
     */
    override fun request(page: Int) = viewModel.requestPaymentList(page)
}
