/*
 * Immutable banner record in which every field, ids included, is a String, from link and image to
 * position and group.
 */
package app.model

data class StoreRecommendBanner(
    val id: String,
    val dataType: String,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
    val eventId: String,
    val groupId: String
)
