/*
 * Passes values through untouched and swaps any error for ExceptionTransform.resolveException's
 * result; one instance implements the Single, Flowable and Observable transformers, so the same
 * object can be composed onto any of the three.
 */
package com.elritix.common.transform

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * Turns a request's failure into the resolved error the screens show (ExceptionTransform): the
 * server's code and text for an error answer, a local code for a failed connection or a bad
 * answer. Server codes 5003..5999 (the account's token no longer holds) are also published to
 * ExceptionTransform.messageSubject, where the account's expiry handler listens.
 */
class CheckAccountTransformer<T : Any> :
    SingleTransformer<T, T>, FlowableTransformer<T, T>, ObservableTransformer<T, T> {

    /**
     * The stream still ends in error, now with the resolved exception instead of the original.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveException(e)) }

    /**
     * T is bound to Any because RxJava streams carry no null items.
     */
    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.onErrorResumeNext { e: Throwable -> Flowable.error<T>(ExceptionTransform.resolveException(e)) }

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.onErrorResumeNext { e: Throwable -> Observable.error<T>(ExceptionTransform.resolveException(e)) }
}
