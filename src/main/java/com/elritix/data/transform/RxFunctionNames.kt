/*
 * In each wrapper the lambda body converts to RxJava's own interface, so the call inside resolves
 * to the member operator, not back to the extension; mapper runs once per emitted item.
 */
package com.elritix.data.transform

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource

// The function classes of this package are Kotlin function types; these hand them to RxJava's
// operators, which take RxJava's own function interfaces.

internal fun <T, R> Single<T>.flatMap(mapper: (T) -> SingleSource<R>): Single<R> = flatMap { mapper(it) }

internal fun <T, R> Flowable<T>.flatMapSingle(mapper: (T) -> SingleSource<R>): Flowable<R> = flatMapSingle { mapper(it) }

internal fun <T> Single<T>.doOnSuccess(onSuccess: (T) -> Unit): Single<T> = doOnSuccess { onSuccess(it) }

internal fun <T, R> Single<T>.map(mapper: (T) -> R): Single<R> = map { mapper(it) }
