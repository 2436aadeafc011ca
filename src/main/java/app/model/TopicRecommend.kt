/*
 * Titled untyped list whose elements need casts; equality also compares the list contents.
 */
package app.model

data class TopicRecommend (
    val title: String,
    val data: ArrayList<*>
)
