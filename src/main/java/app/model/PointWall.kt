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
    /** 1: the wall is switched on (the server lists only live walls). */
    val status: Int = 1,
) {
    /** The offer-wall placement to request: the wall's ads id. */
    val placementName: String get() = pointsAdsId
}
