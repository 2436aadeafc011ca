package app.model

/**
 * Lists and strings are non-null; welfareList is a star-projected list, so elements need casting.
 */
data class WelfareSign(
        val welfareList: ArrayList<*>,
        val bgCover: String,
        val todayPremium: String,
        val tomorrowPremium: String,
        val todayDate:String,
        /** The check-in header the rewards page shows: the voucher balance, title and subtitle. */
        val vouchers: String = "0",
        val title: String = "",
        val subtitle: String = ""
) {
    /** The days of the check-in week ([welfareList]). */
    val items: List<WelfareSignItem> get() = welfareList.filterIsInstance<WelfareSignItem>()
}
