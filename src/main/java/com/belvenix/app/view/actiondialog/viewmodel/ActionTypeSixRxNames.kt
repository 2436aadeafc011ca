package com.belvenix.app.view.actiondialog.viewmodel

import io.reactivex.Completable
import io.reactivex.Scheduler

// RxJava's Completable calls under the short names the type-6 dialog's view model uses: h
// subscribes on a scheduler and d runs an action once the Completable has completed.
internal fun Completable.h(scheduler: Scheduler): Completable = subscribeOn(scheduler)

internal fun Completable.d(action: () -> Unit): Completable = doOnComplete(action)
