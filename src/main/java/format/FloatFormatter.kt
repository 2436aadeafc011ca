/*
 * Turns a float into text using Kotlin's Float.toString.
 */
package format

/**
 * The decimal text of a float, as a BigDecimal is built from it (so 0.99f stays "0.99").
 */
object FloatFormatter {
    fun format(value: Float): String = value.toString()
}
