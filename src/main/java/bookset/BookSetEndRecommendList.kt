package bookset

/**
 * list holds the recommended books (the mapper builds each with BookSetOtherBook), in the server's order.
 */
data class BookSetEndRecommendList(
    val list: ArrayList<BookSetOtherBook>,
    val posId: Int
)
