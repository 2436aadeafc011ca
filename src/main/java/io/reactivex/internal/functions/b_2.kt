package io.reactivex.internal.functions

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * RxJava's Functions and ObjectHelper under the short name the code uses (from its callers): [d]
 * is the error consumer of a subscription that names none, [c] the empty completion action, [b]
 * the null check that gives its value back and [c] with a number the check that a size is
 * positive.
 */
object b_2 {
    @JvmField
    val d: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val c: Action = Functions.EMPTY_ACTION

    /** RxJava's error consumer (Functions.ERROR_CONSUMER): hands the error to RxJavaPlugins.onError. */
    @JvmField
    val e: Consumer<Throwable> = Functions.ERROR_CONSUMER

    @JvmStatic
    fun <T : Any> b(value: T?, message: String): T = ObjectHelper.requireNonNull(value, message)!!

    @JvmStatic
    fun c(value: Int, name: String): Int = ObjectHelper.verifyPositive(value, name)
}
