/*
 * Groups a Score object with a float book score and comment count.
 */
package app.model

data class BookDetailScoreInfo (
    val scoreBean: Score,
    val bookScore: Float,
    val commentNum: Int
)
