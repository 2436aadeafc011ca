/*
 * Replaces any error a Completable emits with the ResolvedErrorException built from it by
 * ExceptionTransform.resolveException.
 */
package com.elritix.common.transform

import io.reactivex.Completable

object CompletableErrorTransform {
    fun resolveCompletableErrors(it: Completable): Completable {
        return it.onErrorResumeNext(Function1Adapter(0) { error: Throwable ->
            Completable.error(ExceptionTransform.resolveException(error))
        })
    }
}
