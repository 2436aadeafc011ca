/*
 * Wraps a Kotlin function so RxJava can use it as a mapping Function or a Consumer; kind is
 * ignored.
 */
package com.elritix.data

class MapRxAdapter(
    @Suppress("unused") val kind: Int,
    val function: Function1<Any?, Any?>,
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
    override fun apply(t: Any): Any? = function(t)
    override fun accept(t: Any?): Unit {
        function(t)
    }
}
