/*
 * Describes one user preference option by its numeric id and name.
 */
package app.model

data class UserPrefer (
    val id: Int,
    val name : String
)
