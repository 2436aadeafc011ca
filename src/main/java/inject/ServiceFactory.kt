/*
 * Every call to get returns whatever clientSource currently gives, unchanged and possibly null.
 */
package inject

import common.InstanceSource

/** Gives the service: the client from [clientSource], logged through [loggerSource]. */
class ServiceFactory(
    private val clientSource: InstanceSource,
    private val loggerSource: InstanceSource,
    private val holder: ValueHolder
) : InstanceSource {
    override fun get(): Any? = clientSource.get()
}
