package app.model

/**
 * defaultSelected is a var, so it can change after construction while the other fields cannot.
 */
data class ChapterDownloadList(
    val data: List<Any>,
    val wholeSubscribe: Int,
    val dedicatedPremium: Int,
    var defaultSelected: Int
)
