package app.model

/**
 * The positions are untyped, so each entry needs a cast before use.
 */
data class PointWallList(val positionList:ArrayList<Any>) {
    /** The walls grouped by their points type (the rewards page takes the group of type 10). */
    val groups: List<PointWallGroup>
        get() = positionList.filterIsInstance<PointWall>().groupBy { it.pointsType }.map { PointWallGroup(it.key, it.value) }
}

/** The point walls of one points [type]. */
data class PointWallGroup(val type: Int, val walls: List<PointWall>)
