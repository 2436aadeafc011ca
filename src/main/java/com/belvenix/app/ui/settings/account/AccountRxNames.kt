package com.belvenix.app.ui.settings.account

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// Completable's steps under the short names the wechat bind receiver calls them by.

/** doOnError. */
internal fun Completable.d(onError: Consumer<in Throwable>): Completable = doOnError(onError)

/** doOnComplete. */
internal fun Completable.c(onComplete: Action): Completable = doOnComplete(onComplete)

/** subscribe. */
internal fun Completable.e(): Disposable = subscribe()
