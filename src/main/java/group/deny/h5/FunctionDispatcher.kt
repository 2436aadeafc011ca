/*
 * Adapts one Kotlin function to RxJava's Consumer, Function and Predicate; test casts the result,
 * so predicates need Boolean-returning functions.
 */
package group.deny.h5

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionDispatcher<T : Any, R>(private val function: (T) -> R) :
    Consumer<T>, Function<T, R>, Predicate<T> {
    override fun accept(t: T) {
        function(t)
    }

    override fun apply(t: T) = function(t)

    override fun test(p0: T) = function(p0) as Boolean
}
