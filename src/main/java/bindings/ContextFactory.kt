/*
 * Reads holder.value on every get; a value of another type throws ClassCastException.
 */
package bindings

import common.InstanceSource
import inject.ValueHolder

/** Gives the application context held by the set-up value ([com.airbnb.lottie.c_2]). */
class ContextFactory(private val holder: ValueHolder) : InstanceSource {
    override fun get(): Any? = (holder.value as com.airbnb.lottie.c_2).context
}
