package app.model

/**
 * Property names keep the snake_case keys, so renaming them changes any name-based mapping.
 */
data class NewGenreItem(
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val sort: Int
)
