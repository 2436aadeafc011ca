/*
 * Holds an untyped item list and a position id, compared by value.
 */
package app.model

data class BookDetailTodayBook(
        val list: ArrayList<Any>,
        val posId : Int
)
