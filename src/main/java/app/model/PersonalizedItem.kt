package app.model

/**
 * 书城-猜你喜欢
 *
 * @property index 列数
 * @property data item
 * @property lastBookId 上次刷新后,最后一本书的id
 */
data class PersonalizedItem(
    val index: Int,
    val lastBookId: String,
    val data: StoreRecommend?,
)
