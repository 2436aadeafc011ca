/*
 * Each subscription builds a new Completable from action, so the action runs once per subscriber;
 * any exception it throws reaches the observer as an error.
 */
package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.functions.Action

/** A Completable that runs [action] when subscribed; [kind] names the use. */
class CompletableOperator(private val action: Action, val kind: Int) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.fromAction(action).subscribe(observer)
    }
}
