package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.e_2

class SingleErrorTransform {
    /**
     * Each upstream error becomes a failed Single carrying ExceptionTransform's resolved
     * exception.
     */
    fun <T : Any> resolveSingleErrors(it: Single<T>): SingleSource<T> {
        return e_2(it, Function1Adapter(2) { error: Throwable ->
            Single.error<T>(ExceptionTransform.resolveException(error))
        }, 1)
    }
}
