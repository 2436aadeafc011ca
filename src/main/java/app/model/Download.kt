package app.model

import com.elritix.domain.model.Image

/**
 * Download progress per user and book; state and chapter counts are kept as plain Ints.
 */
data class Download(
        val userId: Int,
        val bookId: Int,
        val bookName: String,
        val subClassName: String,
        val cover: Image?,
        val downloadState: Int,
        val downloadedChapterNum: Int,
        val chapterId: Int,
        val updateTime: Long,
        val downloadingChapterNum: Int,
        /** The book's kind, as the download list screens split their lists by it (0 unless a caller sets it). */
        val isSerial: Int = 0
) {
    /** The download's state (the same as [downloadState]); 0 is a download that stopped. */
    @JvmField
    val status: Int = downloadState

    /** The book the download is for (the same as [bookId]); the manage screen cancels by it. */
    @JvmField
    val id: Int = bookId
}
