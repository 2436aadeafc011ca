/*
 * Groups seven optional BadgeItem entries, one per named area; any may be null.
 */
package app.model

data class UserBadge(
    val pay: BadgeItem?,
    val feedback: BadgeItem?,
    val taskDaily: BadgeItem?,
    val message: BadgeItem?,
    val eventCenter: BadgeItem?,
    val prizeCenter: BadgeItem?,
    val userPremium: BadgeItem?
)
