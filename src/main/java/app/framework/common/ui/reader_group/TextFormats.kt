/*
 * Formats a string from a slice of the argument array.
 */
package app.framework.common.ui.reader_group

/** String formatting as the callers spell it: the first [count] of [args] into [format]. */
object TextFormats {
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, format: String, label: String): String =
        String.format(format, *args.copyOf(count))
}
