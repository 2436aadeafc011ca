/*
 * Wraps the list of BookLabel groups as a single value.
 */
package app.reading.prefer

data class Preference (
    val list: ArrayList<BookLabel>
)
