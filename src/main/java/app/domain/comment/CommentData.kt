package app.domain.comment

/**
 * Comment id is a String here, unlike the Int in Comment.
 */
data class CommentData(
        val commentId: String
) {
    /** The same as [commentId]. */
    val id: String get() = commentId
}
