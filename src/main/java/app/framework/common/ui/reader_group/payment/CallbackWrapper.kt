/*
 * Wraps one Kotlin function so it can be handed to RxJava wherever a Consumer or a Function is
 * expected, with an opcode that the ViewModel picks for each step of its chains; accept discards
 * the result, while apply returns it after a cast chosen by opcode.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import state.CostBookState
import io.reactivex.CompletableSource
import io.reactivex.SingleSource

/**
 * Adapts a Kotlin function to the consumer and mapper callbacks.
 * [opcode] selects the result type that [apply] hands back.
 */
class CallbackWrapper(
    val opcode: Int,
    val function: Function1<Any?, Any?>,
) : Consumer<Any?>,
    Function<Any?, Any?> {
    /**
     * Both branches call function in the same way, so the opcode does not change what accept does.
     */
    override fun accept(p0: Any?) {
        when (opcode) {
            6, 7, 8, 10, 11, 12, 16, 17, 19, 20, 21 -> function(p0)
            else -> function(p0)
        }
    }

    /**
     * Each cast throws ClassCastException when the result is non-null and of another type, and
     * null passes every cast; opcodes 0 to 3 return the result unchecked.
     */
    override fun apply(p0: Any): Any? {
        return when (opcode) {
            0 -> function(p0)
            1 -> function(p0)
            2 -> function(p0)
            3 -> function(p0)
            4 -> function(p0) as SingleSource<*>?
            5 -> function(p0) as CostBookState?
            9 -> function(p0) as CostBookState?
            13 -> function(p0) as CostBookState?
            14 -> function(p0) as List<*>?
            15 -> function(p0) as CostBookState?
            18 -> function(p0) as CostBookState?
            22 -> function(p0) as CompletableSource?
            24 -> function(p0) as SingleSource<*>?
            else -> function(p0) as CostBookState?
        }
    }
}
