package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.d_2

object CompletableErrorTransform {
    fun resolveCompletableErrors(it: Completable): d_2 {
        // Errors are re-emitted as the ResolvedErrorException that ExceptionTransform derives.
        return d_2(it, Function1Adapter(0) { error: Throwable ->
            Completable.error(ExceptionTransform.resolveException(error))
        }, 1)
    }
}
