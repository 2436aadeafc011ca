package app.model

/**
 * The positions are untyped, so each entry needs a cast before use.
 */
data class PointWallList(val positionList:ArrayList<Any>)
