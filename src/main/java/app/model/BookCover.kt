/*
 * Holds a single string field, vert, for a book cover.
 */
package app.model

data class  BookCover(
    val vert:String
)
