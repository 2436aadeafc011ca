package app.model

/**
 * Star projection means list elements read back only as Any?.
 */
data class RankingBookList(
    val list: ArrayList<*> = ArrayList<Any>(),
    val title: String,
    /** A ranking page's update time, type, value and books (RankDataRepository.listRankingBook2). */
    val lastUpdate: Long = 0,
    val type: Int = 0,
    val value: String = "",
    val recodeList: List<Book> = emptyList()
)
