/*
 * Lets one Kotlin lambda serve as both an RxJava map step and a subscriber callback; apply returns
 * the block's result and accept drops it.
 */
package com.belvenix.app.ui.message

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * One Kotlin function as an RxJava Function (its result passed on) and Consumer (its result
 * dropped); [action] says which call site made it and is not read here.
 */
class MessageConsumer<T : Any, R>(val action: Int, private val block: (T) -> R) : Function<T, R>, Consumer<T> {
    override fun apply(t: T): R = block(t)

    override fun accept(t: T) {
        block(t)
    }
}
