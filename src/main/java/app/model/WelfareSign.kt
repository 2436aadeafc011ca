package app.model

/**
 * Lists and strings are non-null; welfareList is a star-projected list, so elements need casting.
 */
data class WelfareSign(
        val welfareList: ArrayList<*>,
        val bgCover: String,
        val todayPremium: String,
        val tomorrowPremium: String,
        val todayDate:String
) {
    /** The rewards page's names for today's premium, tomorrow's premium and today's date (the check-in group's order). */
    val vouchers: String get() = todayPremium
    val title: String get() = tomorrowPremium
    val subtitle: String get() = todayDate
    /** The days of the check-in week ([welfareList]). */
    val items: List<WelfareSignItem> get() = welfareList.filterIsInstance<WelfareSignItem>()
}
