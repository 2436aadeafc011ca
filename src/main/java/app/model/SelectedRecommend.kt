package app.model

/**
 * 精选推荐
 */
data class SelectedRecommend(
    val type: Int, // 推荐模块类型

    val name: String, // 名称
    val books: ArrayList<Any>, // 书籍列表
    val recommends: ArrayList<Any>, // 推荐列表
)
