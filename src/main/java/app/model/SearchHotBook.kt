package app.model

/**
 * Star projection means book elements read back only as Any?.
 */
data class SearchHotBook(val posId: Int, val title: String, val books: ArrayList<*>) {
    /** The id of this set of hot books (its position id), sent with the search events. */
    val id: Int get() = posId
}
