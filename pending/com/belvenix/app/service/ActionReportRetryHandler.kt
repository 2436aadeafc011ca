/*
 * Takes a stream of Throwables, combines each with a value from a new c0_2 and keeps only that
 * Int, then maps each Int through ActionReportRetryDelay, passing Int.MAX_VALUE to a.
 */
package com.belvenix.app.service

import if_.n_2
import if_.p_2
import io.reactivex.internal.operators.observable.c0_2

internal object ActionReportRetryHandler : Function1<n_2<Throwable>, p_2<*>> {
    override fun invoke(attempts: n_2<Throwable>): p_2<*> =
        attempts.w(c0_2()) { _: Throwable, i: Int -> i }.a({ ActionReportRetryDelay(it) }, Int.MAX_VALUE)
}
