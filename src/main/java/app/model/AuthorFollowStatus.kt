/*
 * Pairs an Author with a Boolean follow flag; equality compares both.
 */
package app.model

data class AuthorFollowStatus(
    val author: Author,
    val followStatus: Boolean
)
