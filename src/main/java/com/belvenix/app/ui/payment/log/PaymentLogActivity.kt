package com.belvenix.app.ui.payment.log

import com.belvenix.app.BaseActivity

/**
 * The payment-log screen that the wallet page and the mine page's coin row open (declared in the
 * manifest). Its list (this folder's view model) reads a payment-log source that neither the built
 * repositories nor the ApiService of this version have, so the screen holds no content of its own.
 */
class PaymentLogActivity : BaseActivity()
