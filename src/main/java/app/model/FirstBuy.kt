/*
 * Holds the title, icon and subscript strings of a first-buy entry.
 */
package app.model

data class FirstBuy (
    val title: String,
    val icon: String,
    val subscript: String
)
