/*
 * Named holders for the payment dialog's Rx steps. Each method calls the handler it is given with
 * the value. The invokeHandler methods drop the handler's result, while the map and apply methods
 * return it.
 */
package com.belvenix.app.ui.payment.dialog

// The Rx steps of the payment dialog and its view model under their compiled lambda names, as
// RxLambdaAdapter calls them: each hands the value to the step's own handler and gives back what it
// returns.

/** The channel state step of the dialog's subscriptions. */
object `PaymentDialogFragment$ensureSubscribe$1` {
    /**
     * The result is dropped, so this works as a consumer step. The value may be null here.
     */
    fun invokeHandler(handler: (Any?) -> Any?, o: Any?) {
        handler(o)
    }
}

/** The channel list step of the dialog's subscriptions. */
object `PaymentDialogFragment$ensureSubscribe$2` {
    fun invokeHandler(handler: (Any?) -> Any?, o: Any?) {
        handler(o)
    }
}

/** The answer of the channel and product list request. */
object `PaymentDialogViewModel$requestPaymentChannelsAndPayList$2` {
    /**
     * The same pass-through as the two steps above.
     */
    fun invokeHandler(handler: (Any?) -> Any?, o: Any?) {
        handler(o)
    }
}

/** The completed order's answer ([mapResult]) or its failure ([mapFailure]) as a state. */
object `PaymentDialogViewModel$completeOrderAction$disposable$1` {
    /**
     * mapResult and mapFailure run the same code. Only the caller's choice decides whether the
     * value is treated as an answer or a failure. Both require a non-null value.
     */
    fun mapResult(handler: (Any?) -> Any?, o: Any): Any? = handler(o)

    fun mapFailure(handler: (Any?) -> Any?, o: Any): Any? = handler(o)
}

/** The first products of a channel. */
object `PaymentDialogViewModel$fetchFirstProducts$2$subscribe$1` {
    /**
     * Returns the handler's result, so it can serve as a map step.
     */
    fun applyHandler(handler: (Any?) -> Any?, o: Any): Any? = handler(o)
}

/** The product info of a purchase. */
object `PaymentDialogViewModel$fetchProductInfo$productInfo$1` {
    fun applyHandler(handler: (Any?) -> Any?, o: Any): Any? = handler(o)
}

/** The product list's answer ([mapResult]) or its failure ([mapFailure]) as a state. */
object `PaymentDialogViewModel$fetchProductList$1` {
    /**
     * The same pair as the completed-order holder: two identical pass-throughs.
     */
    fun mapResult(handler: (Any?) -> Any?, o: Any): Any? = handler(o)

    fun mapFailure(handler: (Any?) -> Any?, o: Any): Any? = handler(o)
}
