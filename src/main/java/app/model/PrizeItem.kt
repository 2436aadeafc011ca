/*
 * Describes one prize by icon, number, type and validDay, with no default values.
 */
package app.model

data class PrizeItem(
    val icon:String,
    val number:Int,
    val type:String,
    val validDay:Int
)
