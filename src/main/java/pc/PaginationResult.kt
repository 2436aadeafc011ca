package pc

/**
 * One page of a paged list as the repositories hand it to the screens: the page's items, the page
 * number, and the totals of items and pages the server reports. An empty page is the default.
 */
data class PaginationResult<T>(
    val items: List<T> = emptyList(),
    val currentPage: Int = 0,
    val totalNum: Int = 0,
    val totalPage: Int = 0
)
