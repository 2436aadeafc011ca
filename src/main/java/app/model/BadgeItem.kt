/*
 * Immutable value holding a badge's visibility, message, unread count and maximum reward.
 */
package app.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int,
    val maxRewardValue: Int
)
