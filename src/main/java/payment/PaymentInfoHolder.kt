package payment

/**
 * The payment page's state that outlives one drawing of the page: the transaction of the last
 * purchase started there (empty before any), which the page shows until the order completes.
 */
class PaymentInfoHolder {
    var extraData: String = ""
}
