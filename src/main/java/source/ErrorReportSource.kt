/*
 * Takes a non-null input and may return null.
 */
package source

/** A step run on a database or a cursor that gives one result. Written from its implementers. */
interface ErrorReportSource {
    fun apply(o: Any): Any?
}
