/*
 * Groups recommended and latest comments; either list may be null.
 */
package app.domain.comment

data class CommentList(
        val recommendComment: ArrayList<Comment>?,
        val latestComment: ArrayList<Comment>?
)
