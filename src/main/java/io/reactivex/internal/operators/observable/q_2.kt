/*
 * Subscribes to each returned Completable as its item arrives, so several can run at once. The
 * result completes only after source and every started Completable have completed; the first error
 * ends it.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.single.callStep

/**
 * RxJava's Observable flatMapCompletable under the name the code uses (from its callers): each
 * item of [source] is handed to [mapper], and a Completable it returns is run; the whole completes
 * when [source] does.
 */
@Suppress("UNCHECKED_CAST")
class q_2(
    private val source: ObservableSource<*>,
    private val mapper: Any
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        Observable.wrap(source as ObservableSource<Any>)
            .flatMapCompletable { item ->
                val next = callStep(mapper, item)
                // A result that is not a Completable, including null or Unit, counts as finished
                // at once.
                if (next is CompletableSource) next else Completable.complete()
            }
            .subscribe(observer)
    }
}
