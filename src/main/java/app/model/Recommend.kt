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
)
