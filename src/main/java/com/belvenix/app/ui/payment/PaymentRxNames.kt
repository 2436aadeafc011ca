package com.belvenix.app.ui.payment

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import org.reactivestreams.Subscription

// RxJava calls under the short names the payment view models (and the reader's payment dialog) use: [e]
// subscribes to a flowable with its item, error and subscription callbacks.

fun <T> Flowable<T>.e(
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable>,
    onSubscribe: Consumer<in Subscription>
): Disposable = subscribe(onNext, onError, Functions.EMPTY_ACTION, onSubscribe)
