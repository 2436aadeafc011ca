/*
 * Holds an author's avatar, name, user id, fan count and home link as immutable values.
 */
package app.book.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String
)
