/*
 * Holds one fixed timeout length of one, read as minutes.
 */
package timing

/** Timeouts, in minutes. */
object Timeouts {
    @JvmField
    val duration: Long = 1L
}
