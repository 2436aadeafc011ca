/*
 * One-method contract that turns a possibly null input into a possibly null output.
 */
package mapping

/** Maps one value to another. */
interface Mapper {
    fun apply(input: Any?): Any?
}
