/*
 * Immutable search result for one book, carrying catalogue fields, score, view counts and a
 * traceId. The bookId property is computed on each read and simply returns id, so the two can
 * never differ.
 */
package app.book.model

import com.elritix.domain.model.Image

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
    val vipBookLabel: Int,
    val sourceTotalPv: Int,
    val length: Int,
    val traceId: String
) {
    /** The screens' name for the book's id. */
    val bookId: Int get() = id
}
