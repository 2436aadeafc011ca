/*
 * A book's optional cover, its id and name, and its premium and status codes.
 */
package app.model

data class PremiumBook(
    val bookCover: BookCover?,
    val bookId: Int,
    val bookName: String,
    val premium: Int,
    val status: Int
)
