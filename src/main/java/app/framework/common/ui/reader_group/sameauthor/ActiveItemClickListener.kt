/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer and Function interfaces, so one object
 * can be handed to either kind of operator; every kind passes the value straight to the lambda.
 */
package app.framework.common.ui.reader_group.sameauthor

import com.belvenix.app.BelveNixApplication
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ActiveItemClickListener(
    val kind: Int,
    function: Function1<*, *>
) : Consumer<Any?>, Function<Any?, Any?> {

    /** The lambda, called with whatever the stream passes (callers give typed lambdas). */
    @Suppress("UNCHECKED_CAST")
    val function = function as Function1<Any?, Any?>

    override fun accept(o: Any?) {
        val block = function
        when (kind) {
            5 -> {
                val DEFAULT_ID = BelveNixApplication.DEFAULT_ID
                block(o)
            }
            else -> {
                block(o)
            }
        }
    }

    /**
     * Returns the lambda's result, so the wrapper can act as a mapping step.
     */
    override fun apply(o: Any): Any? {
        return function(o)
    }
}
