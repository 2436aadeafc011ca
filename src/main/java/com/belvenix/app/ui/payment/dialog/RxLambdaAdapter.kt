/*
 * Lets one handler serve RxJava as a Consumer or a Function. In accept, kinds 0, 1 and 8 go
 * through helper objects and every other kind calls the handler directly. In apply, kinds 2 to 7
 * go through helpers and the rest cast the handler's result.
 */
package com.belvenix.app.ui.payment.dialog

import entity.PaymentInfo
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import state.CostBookState

// Bridges a Kotlin function to the Rx callback interfaces; kind tells which call site created it.
class RxLambdaAdapter(val kind: Int, val handler: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(o: Any?) {
        when (kind) {
            0 -> `PaymentDialogFragment$ensureSubscribe$1`.invokeHandler(handler, o)
            1 -> `PaymentDialogFragment$ensureSubscribe$2`.invokeHandler(handler, o)
            8 -> `PaymentDialogViewModel$requestPaymentChannelsAndPayList$2`.invokeHandler(handler, o)
            else -> {
                handler(o)
                return
            }
        }
    }

    override fun apply(o: Any): Any? {
        when (kind) {
            2 -> return `PaymentDialogViewModel$completeOrderAction$disposable$1`.mapResult(handler, o)
            3 -> return `PaymentDialogViewModel$completeOrderAction$disposable$1`.mapFailure(handler, o)
            4 -> return `PaymentDialogViewModel$fetchFirstProducts$2$subscribe$1`.applyHandler(handler, o)
            5 -> return `PaymentDialogViewModel$fetchProductInfo$productInfo$1`.applyHandler(handler, o)
            6 -> return `PaymentDialogViewModel$fetchProductList$1`.mapResult(handler, o)
            7 -> return `PaymentDialogViewModel$fetchProductList$1`.mapFailure(handler, o)
            // Each cast throws if the handler returns null or another type; any kind not listed
            // falls through to the PaymentInfo cast below.
            17 -> return handler(o) as PaymentInfo
            19 -> return handler(o) as CostBookState
            // Casting to List<*> checks only that the result is a List, not the type of its
            // elements.
            24 -> return handler(o) as List<*>
            25 -> return handler(o) as CostBookState
            27 -> return handler(o) as CostBookState
        }
        return handler(o) as PaymentInfo
    }
}
