/*
 * Describes a book saved on the cloud shelf, with its favourite time and latest chapter.
 */
package app.book.entity

/**
 * All fields are required and read-only; only cover may be null.
 */
data class CloudShelfEntity(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: ImageEntity?,
    val isGive: Int,
    val badgeText: String,
    val badgeColor: String,
    val bookChapterCounts: Int,
    val status: Int,
    val subclassName: String,
    )
