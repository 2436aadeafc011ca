/*
 * Describes a daily reward as a reward string plus a premium name.
 */
package app.model

data class DailyRewards (
    val reward: String,
    val premiumName: String
)
