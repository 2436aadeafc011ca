package app.model

/**
 * Equality covers the counts too, so a list whose like or collect number changes no longer equals
 * its earlier copy.
 */
data class BookListInfo(
    val id: Int,  //书单ID
    val type: Int,
    val title: String,  //书单标题
    val content: String,  // 书单描述
    val likeNum: Int,  // 用户点赞数量
    val collectNum: Int  // 用户收藏数量
)
