/*
 * Example with a 300 ms timeout: items at 0, 100 and 500 ms emit the 100 ms item at 400 ms and the
 * 500 ms item at 800 ms. A pending item is emitted at once if source completes.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * RxJava's Observable debounce under the name the code uses (from its callers): an item of
 * [source] passes once [timeout] (in [unit], timed on [scheduler]) has gone by without a newer
 * one; [kind] 0 is this plain timed debounce.
 */
@Suppress("UNCHECKED_CAST")
class f0_2(
    private val source: ObservableSource<*>,
    private val timeout: Long,
    private val unit: TimeUnit,
    private val scheduler: Scheduler,
    private val kind: Int
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>)
            .debounce(timeout, unit, scheduler)
            .subscribe(observer)
    }
}
