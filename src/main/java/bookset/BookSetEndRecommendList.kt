package bookset

/**
 * list is typed ArrayList<*>, so elements come out as Any? and need a cast before use.
 */
data class BookSetEndRecommendList(
    val list: ArrayList<*>,
    val posId: Int
)
