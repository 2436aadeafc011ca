/*
 * Forwards a Single's subscription, success and error to a Maybe observer, so that observer never
 * gets an empty completion: every outcome is either a value or an error.
 */
package io.reactivex.internal.operators.completable

import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.callStep

/**
 * RxJava's single-to-maybe observer under the name the code uses (from its caller, the gift wall's
 * view model): a Single's answer or error goes on to the maybe observer [downstream]; with kind 1
 * the answer is handed to [step] first (a failing step ends in the error).
 */
class e_2(private val downstream: MaybeObserver<in Any?>, private val step: Any, private val kind: Int) : SingleObserver<Any> {

    override fun onSubscribe(d: Disposable) = downstream.onSubscribe(d)

    override fun onSuccess(value: Any) {
        if (kind == 1) {
            // The step's return value is dropped, so the original value is what passes on.
            // Returning after onError keeps the observer from also getting onSuccess.
            try {
                callStep(step, value)
            } catch (e: Throwable) {
                downstream.onError(e)
                return
            }
        }
        downstream.onSuccess(value)
    }

    override fun onError(e: Throwable) = downstream.onError(e)
}
