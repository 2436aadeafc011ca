/*
 * Acts as an instance source that returns whatever contextSource gives, asking it anew on each
 * call.
 */
package modules

import common.InstanceSource
import inject.ValueHolder

/** Gives the client of the given [kind]: built on the context from [contextSource]. */
class ClientFactory(
    @JvmField val kind: Int,
    private val holder: ValueHolder,
    private val contextSource: InstanceSource
) : InstanceSource {
    override fun get(): Any? = contextSource.get()
}
