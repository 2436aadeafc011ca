package app.model

/**
 * The positions are untyped, so each entry needs a cast before use.
 */
data class PointWallList(val positionList:ArrayList<Any>)

/** The point walls of one points [type]. */
data class PointWallGroup(val type: Int, val walls: List<PointWall>)

/** The point walls by group. */
data class PointWallConfig(val groups: List<PointWallGroup>)
