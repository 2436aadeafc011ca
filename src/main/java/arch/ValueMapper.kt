/*
 * One untyped mapping function; both input and output may be null.
 */
package arch

/** Maps a value. */
interface ValueMapper {
    fun apply(source: Any?): Any?
}
