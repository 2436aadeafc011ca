package app.model

/**
 * Every field is non-null and part of the generated equality check.
 */
data class PointWall(
    val desc: String,
    val imgUrl: String,
    val pointsAdsId: String,
    val pointsType: Int,
    val title: String,
)
