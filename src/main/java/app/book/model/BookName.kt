/*
 * Mutable holder for one book name, which stays empty until it is set.
 */
package app.book.model

data class BookName(
    var bookName: String = ""
)
