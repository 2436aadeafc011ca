/*
 * Bridges one Kotlin lambda into RxJava. apply passes the block's result on, and accept calls the
 * block and drops the result.
 */
package com.belvenix.app.ui.message

/**
 * Wraps a Kotlin function as RxJava's Function and Consumer for the notification screen's request
 * chains. [kind] only tells the call sites apart; every kind hands the value to [block].
 */
class RxLambdaAdapter<T, R>(val kind: Int, val block: (T) -> R) :
    io.reactivex.functions.Function<T, R>, io.reactivex.functions.Consumer<T> {

    /**
     * RxJava's Function never receives null, so the parameter is typed as definitely non-null.
     */
    override fun apply(t: T & Any): R = block(t)

    override fun accept(t: T) {
        block(t)
    }
}
