/*
 * Holds reward text, premium name, description and whether it has been received.
 */
package app.model

data class VipDailyRewards(
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String
)
