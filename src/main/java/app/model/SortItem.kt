/*
 * Immutable data class holding an Int id, a String code and a String name; equality compares all
 * three.
 */
package app.model

data class SortItem(
    val id: Int,
    val code: String,
    val name: String
)
