/*
 * Describes one check-in day; WelfareSign.items picks these out of its untyped welfareList by type
 * and drops any other elements.
 */
package app.model

data class WelfareSignItem(
        val signedDay: Int,
        val premium: Int,
        val finalPremium: Int,
        val status: String,
        val iconUrl: String,
        val inActivity: Boolean,
        val date: String,
        val watchedCheckInAd: Boolean,
        val watchedCheckInAdVouchers:Int
)
