package com.belvenix.app.ui.payment.dialog

import entity.PaymentInfo
import entity.ProductInfo
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import state.CostBookState

// Bridges a Kotlin function to the Rx callback interfaces; kind tells which call site created it.
class RxLambdaWrapper(val kind: Int, val handler: (Any?) -> Any?) : Function<Any?, Any?>, Consumer<Any?> {

    /**
     * Every kind currently calls the handler the same way; the kind only records which call site
     * built the wrapper.
     */
    override fun accept(o: Any?) {
        when (kind) {
            2 -> handler(o)
            3 -> handler(o)
            4 -> handler(o)
            7 -> handler(o)
            8 -> handler(o)
            9 -> handler(o)
            10 -> handler(o)
            11 -> handler(o)
            else -> {
                handler(o)
                return
            }
        }
    }

    /**
     * Kinds pick the result cast the operator expects; unlisted kinds are expected to produce a
     * ProductInfo, and a mismatch fails with a ClassCastException.
     */
    override fun apply(o: Any): Any? {
        when (kind) {
            0 -> return handler(o) as CostBookState
            1 -> return handler(o) as CostBookState
            5 -> return handler(o) as List<*>
            6 -> return handler(o) as CostBookState
            12 -> return handler(o) as PaymentInfo
            13 -> return handler(o) as CostBookState
            14 -> return handler(o) as CostBookState
            // The consumer kinds (as accept lists them) and the order completion's Single (16) pass on as they are.
            2, 3, 4, 7, 8, 9, 10, 11, 16 -> return handler(o)
        }
        return handler(o) as ProductInfo
    }
}
