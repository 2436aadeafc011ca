package com.elritix.data

/**
 * Wraps a Kotlin function for the Rx callbacks; [type] tells which call site built it.
 */
@Suppress("UNCHECKED_CAST")
class Function1Adapter(val type: Int, function: Function1<*, *>) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any>, io.reactivex.functions.Consumer<Any> {
    /**
     * The function is cast once here, so a wrong argument type fails only when one of the calls
     * below runs.
     */
    val function = function as Function1<Any?, Any?>

    override fun accept(o: Any?) {
        function.invoke(o)
    }

    override fun apply(o: Any): Any? {
        return function.invoke(o)
    }

    override fun test(o: Any): Boolean {
        // test requires the function to return a Boolean, or the cast throws.
        return function.invoke(o) as Boolean
    }
}
