/*
 * A single callback that receives the source and its current pass number.
 */
package app.task

/** Appends the number of each pass over a source. */
interface Appender {
    fun append(source: IndexedSource, currentIteration: Int)
}
