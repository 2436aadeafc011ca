/*
 * Untyped main, free and acts lists, the likeBookPage and otherBookPage numbers, and currentClass
 * entries.
 */
package app.model

data class PreferenceBookList(
    val list: ArrayList<Any>,
    val freeList: ArrayList<Any>,
    val acts: ArrayList<Any>,
    val likeBookPage: Int,
    val otherBookPage: Int,
    val currentClass: List<Any>
)
