/*
 * Holds one switch; initialize has an empty body and never reads it.
 */
package datafilter

/** An event filter of the SDK: [enabled] is set before [initialize] runs. */
object DataFilterManager {
    @JvmField
    var enabled = false

    @JvmStatic
    fun initialize() {}
}
