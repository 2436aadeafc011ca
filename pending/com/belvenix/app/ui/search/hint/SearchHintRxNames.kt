package com.belvenix.app.ui.search.hint

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * RxJava's Observable.subscribe with item and error callbacks under the short name the search hint
 * page calls; the third argument is the shared default these calls pass for the subscription's
 * start, which needs nothing.
 */
fun <T> Observable<T>.d(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onSubscribe: Consumer<*>): Disposable =
    subscribe(onNext, onError)
