/*
 * Immutable value grouping an Author with an untyped book list, a total count and an app link.
 */
package app.model

data class SameAuthorBooks (
    val author: Author,
    val books: ArrayList<*>,
    val booksTotal: Int,
    val appLink: String
)
