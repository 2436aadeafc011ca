/*
 * Replaces any Completable error with a Completable failing with whatever
 * ExceptionTransform.resolve returns.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource

object CompletableErrorResolverLambda : (Throwable) -> CompletableSource {
    override fun invoke(e: Throwable): CompletableSource = Completable.error(ExceptionTransform.resolve(e))
}
