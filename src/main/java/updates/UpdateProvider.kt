/*
 * One factory method that returns the built part, which may be null.
 */
package updates

/** A provider of one part of the in-app update service: [provide] builds it (from its implementers). */
interface UpdateProvider {
    fun provide(): Any?
}
