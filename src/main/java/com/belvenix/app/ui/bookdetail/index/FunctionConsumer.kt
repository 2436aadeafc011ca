/*
 * Adapts a Kotlin function to an RxJava Consumer; kind is only stored.
 */
package com.belvenix.app.ui.bookdetail.index

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    val kind: Int,
    val action: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        action(t)
    }
}
