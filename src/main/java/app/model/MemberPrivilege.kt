/*
 * Immutable pair of a description and an icon string, compared by value.
 */
package app.model

data class MemberPrivilege(
    val desc: String,
    val icon: String
)
