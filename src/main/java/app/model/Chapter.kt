/*
 * Chapter record where code, sequence, wordCount and pubTime default to 0 and audioDuring to -1.
 */
package app.model

data class Chapter(
    val id: Int,
    val bookId: Int,
    val title: String,
    val vip: Int,
    val code: Int = 0,
    val sequence: Int = 0,
    val wordCount: Int = 0,
    val pubTime: Int = 0,
    val price: Int,
    val audioDuring: Long = -1L
)
