package app.framework.common.ui.reader_group.payment

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

// RxJava's observeOn under the short names the payment view models call it by.

/** The items of this Observable, handed on on [scheduler]. */
fun <T> Observable<T>.b(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** The value (or failure) of this Single, handed on on [scheduler]. */
fun <T> Single<T>.d(scheduler: Scheduler): Single<T> = observeOn(scheduler)
