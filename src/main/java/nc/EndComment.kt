package nc

/**
 * A comment as the book page's comment preview and the chapter end list show it: the service's
 * comment, whose vote (voteState 1 = voted) a vote request turns over in place.
 */
typealias EndComment = app.domain.comment.Comment

/** Whether the reader has voted for the comment (the book page's name for [app.domain.comment.Comment.isVoted]). */
fun EndComment.isVoted(): Boolean = isVote == 1
