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
)
