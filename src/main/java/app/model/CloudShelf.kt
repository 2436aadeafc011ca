package app.model

import com.elritix.domain.model.Image

/**
 * Cloud shelf
 */
data class CloudShelf(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: Image?,
    val isGive: Boolean,
    val status: Int,
    val subclassName: String
)
