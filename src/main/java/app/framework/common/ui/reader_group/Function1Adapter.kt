/*
 * Wraps a Kotlin function so it serves both as a Consumer, which discards the result, and as a
 * Mapper, which casts the result to a List.
 */
package app.framework.common.ui.reader_group

import functions.Consumer
import functions.Mapper

class Function1Adapter(
    private val type: Int,
    private val function: Function1<Any?, Any?>
) : Consumer, Mapper {
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

    override fun apply(p0: Any?): List<*> {
        // A result that is not a List, or that is null, throws here.
        return function.invoke(p0) as List<*>
    }
}
