/*
 * Wraps source as a Maybe and flat-maps its value into a Completable through step. The second
 * constructor turns an untyped step into that function through applyStep.
 */
package io.reactivex.internal.operators.maybe

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource

/**
 * RxJava's flat-map of a Maybe into a Completable, under the name the code uses (screens part,
 * from its callers): [step] runs for the value; when it returns a Completable that is waited for,
 * otherwise the step's work is done once it returns. An empty Maybe completes at once.
 */
@Suppress("UNCHECKED_CAST")
class e_2<T : Any>(private val source: MaybeSource<T>, private val step: (T) -> Any?) : Completable() {

    /** With the step as an RxJava Function or another step function. */
    constructor(source: MaybeSource<T>, step: Any) : this(source, { value: T -> applyStep(step, value) })

    override fun subscribeActual(observer: CompletableObserver) {
        Maybe.wrap(source).flatMapCompletable { value ->
            val result = step(value)
            // Any result that is not a Completable, null included, counts as done at once. For
            // example, a step that returns Unit completes as soon as it returns, while a returned
            // Completable is subscribed and waited for.
            if (result is CompletableSource) result else Completable.complete()
        }.subscribe(observer)
    }
}

/**
 * An RxJava Function is checked before a Kotlin function. Any other step type throws, and the
 * Completable ends in that error.
 */
@Suppress("UNCHECKED_CAST")
private fun applyStep(step: Any, value: Any): Any? = when (step) {
    is io.reactivex.functions.Function<*, *> -> (step as io.reactivex.functions.Function<Any, Any?>).apply(value)
    is Function1<*, *> -> (step as (Any?) -> Any?).invoke(value)
    else -> throw IllegalArgumentException("Not a step function: ${step.javaClass.name}")
}
