/*
 * Bundles the shared state of custom-key writes, meant to be swapped atomically by callers.
 */
package app.task

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Custom keys waiting to be written: the queued write ([queuedWrite]), the keys marked as
 * changed ([pendingEntries]), the metadata they are written with and whether they are internal
 * ([mapScope]).
 */
class ItemCacheHolder(@JvmField val metadata: Any?, @JvmField val mapScope: Boolean) {
    @JvmField
    val queuedWrite: AtomicReference<Any?> = AtomicReference(null)

    @JvmField
    val pendingEntries: AtomicMarkableReference<EntryMap> = AtomicMarkableReference(EntryMap(), false)
}
