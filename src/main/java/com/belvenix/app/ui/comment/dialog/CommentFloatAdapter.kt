/*
 * Wraps one lambda as an RxJava Consumer, Function and Predicate; apply casts its result to String
 * and test casts it to Boolean, so any other result type throws ClassCastException.
 */
package com.belvenix.app.ui.comment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class CommentFloatAdapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? {
        return function(t) as String
    }

    override fun test(t: Any): Boolean {
        return function(t) as Boolean
    }
}
