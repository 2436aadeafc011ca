/*
 * Maps any error to a Flowable that fails with whatever ExceptionTransform.resolve returns for it.
 */
package com.elritix.common.transform

import io.reactivex.Flowable

import org.reactivestreams.Publisher

object FlowableErrorResolverLambda : (Throwable) -> Publisher<Any> {
    override fun invoke(e: Throwable): Publisher<Any> = Flowable.error(ExceptionTransform.resolve(e))
}
