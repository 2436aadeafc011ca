/*
 * Holds a chapter's subscription prices and texts in immutable fields; discount is the only Float,
 * and the prices are Int.
 */
package app.model

data class ChapterSubscribeInfo (
        val id: Int,
        val title: String,
        val realPrice: Int,
        val content: String,
        val readTips: String,
        val type: Int,
        val isNewBook: Boolean,
        val originPrice: Int,
        val discountPrice: Int,
        val dedicatedPremium: Int,
        val discount: Float,
        val discountText:String
)
