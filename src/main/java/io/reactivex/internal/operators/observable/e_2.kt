/*
 * Each subscriber gets its own call of source through Observable.create, so the source's work runs
 * once per subscription.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer

/** An Observable made from an ObservableOnSubscribe source; each subscriber runs the source. */
class e_2(private val source: ObservableOnSubscribe<*>, private val kind: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.create(source as ObservableOnSubscribe<Any>).subscribe(observer)
    }
}
