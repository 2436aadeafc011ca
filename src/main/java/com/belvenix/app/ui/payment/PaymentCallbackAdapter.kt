package com.belvenix.app.ui.payment

/**
 * Wraps a Kotlin function as a reactive function and consumer. [kind] only tells the call sites apart;
 * every kind forwards the value to [callback].
 */
class PaymentCallbackAdapter(
    val kind: Int,
    val callback: (Any) -> Any?
) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any> {

    override fun apply(t: Any): Any? {
        return callback(t)
    }

    /**
     * Same callback as apply, but its result is dropped.
     */
    override fun accept(t: Any) {
        callback(t)
    }
}
