/*
 * Groups three lists whose element type is not fixed, firstBuyStatus, and three String fields.
 */
package app.model

data class PrivilegeInfo (
        val firstBuy: ArrayList<*>,
        val firstBuyStatus: Int,
        val memberPrivilege: ArrayList<*>,
        val premiumBook: ArrayList<*>,
        val premiumBookH5: String,
        val dedicatedPremium: String,
        val monthDedicatedPremium: String
)
