/*
 * Immutable pair of a title and an untyped list of items.
 */
package app.model

data class BookLabel(
    val item: ArrayList<*>,
    val title: String
)
