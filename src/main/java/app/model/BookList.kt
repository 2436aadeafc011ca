/*
 * Identifies one book by id, name, section id and Cover object.
 */
package app.model

data class BookList(
    val cover: Cover,
    val bookId: Int,
    val bookName: String,
    val sectionId: Int
)
