/*
 * Maps a non-null input to a result that may be null.
 */
package shield

/** Maps one value to another. Written from its implementers. */
interface ShieldHandler {
    fun apply(o: Any): Any?
}
