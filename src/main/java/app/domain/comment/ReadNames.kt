/*
 * Aliases of Comment and PostCommentResult from this same package.
 */
package app.domain.comment

// The comment list dialog names the service's comment and post result by these names.
typealias CommentModel = Comment
typealias CommentPostResult = PostCommentResult
