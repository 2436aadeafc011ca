package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin lambda to RxJava as a consumer or a filter; [kind] tells the call sites apart
 * and changes nothing. As a filter the lambda's result must be a Boolean.
 */
class LambdaAdapter<T : Any>(val kind: Int, private val block: (T) -> Any?) : Consumer<T>, Predicate<T> {
    override fun accept(t: T) {
        block(t)
    }

    override fun test(t: T): Boolean = block(t) as Boolean
}
