/*
 * Immutable data class for one book entry: ids, name, tags, class names, Float score and labels;
 * only cover, an Image, may be null.
 */
package app.model

import com.elritix.domain.model.Image

data class ShelfRecentCollectBook(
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
    val traceId: String,
)
