package app.model

/**
 * paging
 */
data class CommentPagination(
    val data: List<Any>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val nextToken: String?,
    val commentInfo: Any?
)
