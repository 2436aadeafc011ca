package app.model

import com.elritix.domain.model.Image

/**
 * cover is the only nullable field, so callers must handle a missing image; totalPv is a String
 * here, not a number.
 */
data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val tags: String,
    val intro: String,
    val bookTag: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val bookScore: Float,
    val totalPv: String,
    /** The server's trace id of the result (sent with its exposure events). */
    val traceId: String = ""
) {
    /** The book's id, as the search pages' tracking names it. */
    val bookId: Int get() = id
}
