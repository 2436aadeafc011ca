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
    /** 1 while the wall is offered (the server lists only walls on offer). */
    val status: Int = 1,
) {
    /** The wall's ad placement (its points ad id). */
    val placementName: String get() = pointsAdsId
}
