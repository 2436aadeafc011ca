/*
 * Replaces a source failure with a success value, built for each subscription through a fresh
 * onErrorReturn chain.
 */
package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

/**
 * RxJava's SingleOnErrorReturn under the name the code uses (from its callers): a failure of
 * [source] becomes the value that [valueSupplier] gives for the error, or [value] when no supplier
 * is given.
 */
@Suppress("UNCHECKED_CAST")
class h_2(
    private val source: SingleSource<*>,
    private val valueSupplier: Any?,
    private val value: Any?
) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        // A non-null supplier wins, with the error going through callStep with it; value is used
        // only when the supplier is null, and a successful source passes through unchanged.
        Single.wrap(source as SingleSource<Any>)
            .onErrorReturn { e -> (if (valueSupplier != null) callStep(valueSupplier, e) else value) as Any }
            .subscribe(observer)
    }
}
