/*
 * Pairs an untyped list of any items with one integer position.
 */
package app.model

data class Position(
    val list:ArrayList<Any>,
    val position:Int
)
