/*
 * Parser settings: a kind plus a reader.
 */
package parser

/** A JSON response parser: its [kind] and the [reader] that turns a body into text. */
class ResponseParser(@JvmField val kind: Int) {
    /**
     * Untyped and null until a caller sets it.
     */
    @JvmField
    var reader: Any? = null
}
