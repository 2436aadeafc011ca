/*
 * Holds one recharge option's fields and works out two values once, at construction, from them.
 */
package app.model

data class UserVIPRecharge(
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: Float,
    val currency: String,
    val saveMoney: Int,
    val effectiveDays: Int,
    val originPrice: String,
    val orderSubjectNum: String,
    val coin: Int,
    val premium: Int,
    val defaultSelected: Boolean,
    val orderSubjectDays: Int
) {
    /**
     * Parsed at construction, so a non-numeric firstMonthPrice throws NumberFormatException only
     * when isFirstMonth is true.
     */
    val monthPrice: Float = if (isFirstMonth)
        firstMonthPrice.toFloat()
    else price

    /**
     * Case-sensitive substring test anywhere in id, so "MONTHLY" does not match.
     */
    val isSubscription: Boolean = id.contains("monthly") || id.contains("weekly")
}
