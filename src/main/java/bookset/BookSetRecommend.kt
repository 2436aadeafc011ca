/*
 * Labels a recommendation group with an id, name and title, and holds a list of any element type.
 */
package bookset

data class BookSetRecommend(
    val name: String,
    val title: String,
    val list: ArrayList<*>,
    val id: Int
)
