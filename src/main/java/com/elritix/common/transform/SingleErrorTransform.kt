/*
 * Replaces any error a Single emits with the ResolvedErrorException built by
 * ExceptionTransform.resolveException, and leaves successful values unchanged.
 */
package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource

class SingleErrorTransform {
    fun <T : Any> resolveSingleErrors(it: Single<T>): SingleSource<T> {
        return it.onErrorResumeNext(Function1Adapter(2) { error: Throwable ->
            Single.error<T>(ExceptionTransform.resolveException(error))
        })
    }
}
