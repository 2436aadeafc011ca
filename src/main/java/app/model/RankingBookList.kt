package app.model

/**
 * Star projection means list elements read back only as Any?.
 */
data class RankingBookList(val list: ArrayList<*>, val title: String)
