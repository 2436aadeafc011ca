/*
 * An onErrorResumeNext-style function turning any error into an Observable failing with
 * ExceptionTransform.resolve's result.
 */
package com.elritix.common.transform

import io.reactivex.Observable
import io.reactivex.ObservableSource

object ObservableErrorResolverLambda : (Throwable) -> ObservableSource<Any> {
    override fun invoke(t: Throwable): ObservableSource<Any> = Observable.error(ExceptionTransform.resolve(t))
}
