/*
 * Wraps the list of Prefer classes as a single value.
 */
package app.reading.prefer

data class ReadingPrefers(val list: ArrayList<Prefer>)
