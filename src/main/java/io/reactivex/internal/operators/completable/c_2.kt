package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable

/**
 * RxJava's Completable operators under one class with a kind (repositories part, from its
 * callers): kind 1 runs the Action [source] (screens part); kind 2 completes when the Single [source] succeeds, dropping its value; kind 3 turns
 * the failure of the Completable [source] into completion.
 */
@Suppress("UNCHECKED_CAST")
class c_2(private val source: Any, private val kind: Int) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val result: Completable = when (kind) {
            1 -> Completable.fromAction(source as io.reactivex.functions.Action)
            2 -> Single.wrap(source as SingleSource<Any>).ignoreElement()
            3 -> Completable.wrap(source as CompletableSource).onErrorComplete()
            else -> throw IllegalArgumentException("Unknown Completable kind $kind")
        }
        result.subscribe(observer)
    }

    /** Subscribes with no observer of its own. */
    fun e(): Disposable = subscribe()
}
