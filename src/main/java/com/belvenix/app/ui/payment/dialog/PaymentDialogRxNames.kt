package com.belvenix.app.ui.payment.dialog

import io.reactivex.Scheduler
import io.reactivex.Single

/** Single.observeOn under the short name the payment view models call (the answer is handled on [scheduler]). */
fun <T> Single<T>.d(scheduler: Scheduler): Single<T> = observeOn(scheduler)
