/*
 * Wraps the list of followed authors, whose element type is unchecked.
 */
package app.model

data class FollowedAuthors (
    val list: ArrayList<*>
)
