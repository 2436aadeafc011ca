package app.model

/**
 * data holds untyped Any elements, so readers must cast them before use.
 */
data class Recommend(
    val name: String,
    val data: ArrayList<Any>,
    val type: Int,
    val limitTime: Long,
    val id: Int,
) {
    /** The block's title: its name. */
    val title: String get() = name

    /** The block's books: its data, which holds Book items. */
    @Suppress("UNCHECKED_CAST")
    val books: List<Book> get() = data as List<Book>

    /** The block's id as the tracking calls name the position. */
    val posId: Int get() = id

    /** The block's id under the name the tracking calls use. */
    val recommendId: Int get() = id

    /** Whether the block has books to show. */
    fun isNotEmpty(): Boolean = data.isNotEmpty()
}
