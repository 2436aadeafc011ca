/*
 * Trims a name and capitalizes the first letter of each space-separated word, so "  red fox "
 * becomes "Red Fox".
 */
package formatter

/** Display form of a category or tag name: trimmed, each word starting with a capital letter. */
object CategoryNameFormatter {
    fun format(name: String): String =
        name.trim().split(" ").joinToString(" ") { it.replaceFirstChar { c -> c.uppercaseChar() } }
}
