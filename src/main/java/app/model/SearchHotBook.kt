package app.model

/**
 * Star projection means book elements read back only as Any?.
 */
data class SearchHotBook(val posId: Int, val title: String, val books: ArrayList<*>)
