package nc

/**
 * A comment as the book page's comment preview and the chapter end list show it: its id and the
 * reader's vote on it (voteState 1 = voted), which a vote request turns over in place.
 */
class EndComment(val id: Int, var voteState: Int = 0, var voteCount: Int = 0) {
    /** True while a vote request for this comment is under way. */
    var voting: Boolean = false

    fun isVoted(): Boolean = voteState == 1
}
