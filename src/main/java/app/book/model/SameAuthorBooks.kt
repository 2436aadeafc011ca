/*
 * Groups one author with an ArrayList of books, a separate total count and a link.
 */
package app.book.model

import java.util.ArrayList

data class SameAuthorBooks(
    val author: Author,
    val books: ArrayList<Book>,
    val booksTotal: Int,
    val appLink: String
)
