/*
 * Immutable pair of a type string and a name, compared by value.
 */
package app.model

data class RankName(
    val type: String,
    val name: String
)
