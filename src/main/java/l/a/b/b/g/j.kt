/*
 * Forwards epoch milliseconds to j_2.formatDateTime for its date-time text.
 */
package l.a.b.b.g

/** The same time text as [j_2] under the other name comic files use. */
object j {
    @JvmStatic
    fun x(millis: Long): String = j_2.formatDateTime(millis)
}
