/*
 * Holds display data for one book: cover, id, name, subclass and score.
 */
package app.model

data class DedicatedBook (
 val bookCover : String,
 val bookId : Int,
 val bookName : String,
 val subclassName : String,
 val bookScore : Float
)
