/*
 * One gift pack entry: its day, icon, id, count and prize id.
 */
package app.model

data class GiftPackItem(
    val day: Int,
    val icon: String,
    val id: Int,
    val num: Int,
    val prizeId: Int
)
