/*
 * An unsynchronized HashMap, so concurrent writers must coordinate themselves.
 */
package app.task

/** Custom keys of crash reports, written together. */
class EntryMap {
    @JvmField
    val entries: MutableMap<String, String> = HashMap()
}
