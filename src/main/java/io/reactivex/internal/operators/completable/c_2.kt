/*
 * Chooses the RxJava operator by kind at each subscription and subscribes the observer to it. h
 * and c wrap their result back in a kind-0 c_2, so calls can be chained on this type. The source
 * is cast to the type that its kind expects. Because of this, an unknown kind or a source of the
 * wrong type fails only at subscription, not at construction.
 */
package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.Scheduler
import io.reactivex.functions.Action

/**
 * RxJava's Completable operators under one class with a kind (repositories part, from its
 * callers): kind 2 completes when the Single [source] succeeds, dropping its value; kind 3 turns
 * the failure of the Completable [source] into completion; kind 1 runs the action [source] (an
 * Action, a Runnable, a ThrowingRunnable or a Kotlin function) and completes; kind 0 is the Completable [source] as it is.
 */
@Suppress("UNCHECKED_CAST")
class c_2(private val source: Any, private val kind: Int) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val result: Completable = when (kind) {
            0 -> Completable.wrap(source as CompletableSource)
            // The action runs again on each subscription, and an exception it throws becomes the
            // observer's error. Action and ThrowingRunnable are checked before Function0; anything
            // else must be a Runnable.
            1 -> Completable.fromAction {
                when (source) {
                    is Action -> source.run()
                    is util.function.ThrowingRunnable -> source.run()
                    is Function0<*> -> source()
                    else -> (source as Runnable).run()
                }
            }
            2 -> Single.wrap(source as SingleSource<Any>).ignoreElement()
            3 -> Completable.wrap(source as CompletableSource).onErrorComplete()
            else -> throw IllegalArgumentException("Unknown Completable kind $kind")
        }
        result.subscribe(observer)
    }

    /** This Completable, subscribed to on [scheduler] (subscribeOn). */
    fun h(scheduler: Scheduler): c_2 = c_2(subscribeOn(scheduler), 0)

    /** This Completable, then [action] (an Action, a Runnable or a ThrowingRunnable) once it completed (doOnComplete). */
    fun c(action: Any): c_2 = c_2(doOnComplete {
        when (action) {
            is Action -> action.run()
            is util.function.ThrowingRunnable -> action.run()
            else -> (action as Runnable).run()
        }
    }, 0)
}
