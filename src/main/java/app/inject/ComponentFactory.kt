/*
 * Implementers build the component from the given container, and the result may be null.
 */
package app.inject

import group.deny.ad.core.database.ComponentContainer

/** Makes a component from the container it lives in. Written from its implementers. */
interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}
