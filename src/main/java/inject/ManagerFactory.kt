/*
 * Every call to get forwards to serviceSource and returns its value unchanged, null included.
 */
package inject

import common.InstanceSource

/** Gives the manager built on the service from [serviceSource]. */
class ManagerFactory(private val serviceSource: InstanceSource) : InstanceSource {
    override fun get(): Any? = serviceSource.get()
}
