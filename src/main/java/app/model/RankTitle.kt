/*
 * Rank id, name and deep link, with a selection flag.
 */
package app.model

data class RankTitle(
    val rankId: Int,
    val rankName: String,
    val deepLink: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selected = false
}
