package app.domain.comment

/**
 * Result of posting; data is null when no comment was created.
 */
data class PostCommentResult(
        val code: Int,
        val desc: String,
        val data: CommentData?
) {
    /** The same as [data]: the posted comment (the name the comment dialog reads). */
    val comment: CommentData? get() = data
}
