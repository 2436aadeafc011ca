/*
 * Both methods act alike, forwarding the key unchanged to RxStore.notifyInvalidated.
 */
package com.elritix.common.transform

/**
 * Tells the keyed streams of [RxStore] that the data under a key changed.
 */
object ChangeNotifier {

    fun notifyChanged(key: String) = RxStore.notifyInvalidated(key)

    fun notifyChange(key: String) = RxStore.notifyInvalidated(key)
}
