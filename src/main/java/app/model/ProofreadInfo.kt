package app.model

/**
 * User error correction
 */
data class ProofreadInfo(
    val createTime: Long,
    val id: Int,
    val isVote: Int,
    val proofreadContent: String,
    val status: Int,
    val userAvatar: String,
    val userId: Int,
    val userNick: String,
    val voteNum: Int
)
