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

    /** The block's books: its data. */
    val books: List<Any> get() = data

    /** The block's id under the name the tracking calls use. */
    val recommendId: Int get() = id

    /** Whether the block has books to show. */
    fun isNotEmpty(): Boolean = data.isNotEmpty()
}
