/*
 * Records a user's download progress for one book.
 */
package app.book.entity

/**
 * Read-only; equality compares all ten fields, including updateTime.
 */
data class DownloadEntity(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: ImageEntity?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int,
)
