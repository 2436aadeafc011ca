package app.model

/**
 * A titled set of hot books of the search hint page.
 */
data class SearchHotBook(val posId: Int, val title: String, val books: ArrayList<SearchBook>) {
    /** The id of this set of hot books (its position id), sent with the search events. */
    val id: Int get() = posId
}
