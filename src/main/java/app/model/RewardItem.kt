package app.model

/**
 * Field names use snake_case, unlike the other models. img is an Int, not text.
 */
data class RewardItem(
    val prize_id:Int,
    val desc:String,
    val value:Int,
    val coin_name:String,
    val img:Int
)
