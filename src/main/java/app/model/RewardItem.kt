package app.model

/**
 * Field names use snake_case, unlike the other models. img is an Int, not text.
 */
data class RewardItem(
    val prize_id:Int,
    val desc:String,
    val value:Int,
    val coin_name:String,
    val img:Int,
    /** 1 when the gift is paid for (the send button shows the pay label). */
    val vip: Int = 0,
    /** The gift's price in the user's balance. */
    val commission: Int = 0,
    /** 1 when the gift needs no balance check (the sender's role allows it). */
    val role_need: Int = 0
)
