/*
 * Holds an untyped item list and four title strings, so consumers must cast each item.
 */
package app.model

data class BookRecommend(
    val list: ArrayList<Any>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String
)
