package com.belvenix.app.ui.comment.dialog

import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Function as i_2
import io.reactivex.functions.Predicate as j_2

/**
 * Each interface method casts the function's result: apply needs a String, and test needs a
 * Boolean.
 */
class CommentFloatAdapter(
    val kind: Int,
    val function: (Any?) -> Any?,
) : g<Any?>, i_2<Any?, Any?>, j_2<Any?> {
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
