/*
 * A Predicate is asked through test. Any other step goes through callStep and passes the item only
 * on a Boolean true, so a Consumer step, which returns Unit, drops every item.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.single.callStep

/**
 * RxJava's Observable filter under the name the code uses (from its callers): the items of
 * [source] for which [predicate] answers true pass (a Predicate answers by its test, not as a
 * mapper).
 */
@Suppress("UNCHECKED_CAST")
class n0_2(
    private val source: ObservableSource<*>,
    private val predicate: Any,
    private val kind: Int
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>)
            .filter { if (predicate is Predicate<*>) (predicate as Predicate<Any>).test(it) else callStep(predicate, it) == true }
            .subscribe(observer)
    }
}
