package bookset

import com.elritix.domain.model.Image

/**
 * Unlike BookSetDetail, score here is Float, and cover stays nullable, so callers handle a missing
 * image.
 */
data class BookSetOtherBook(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val tags: String,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val score: Float,
    val bookTag: String,
    val vipBookLabel: Int,
    val totalPv: String,
    val bookWords: Int,
    val volumeNumber: Int,
    val bookInnerLevel: Int,
    val traceId: String
) {
    /** The same as [id] (the name the book page's recommendation rows read). */
    val bookId: Int get() = id
}
