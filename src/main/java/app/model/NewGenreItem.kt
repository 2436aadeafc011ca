package app.model

/**
 * One genre of a genre group, under the names the repository mapper and the genre screens use.
 */
data class NewGenreItem(
    val groupId: Int,
    val groupImg: String,
    val groupName: String,
    val sort: Int
)
