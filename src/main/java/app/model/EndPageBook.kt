package app.model

import com.elritix.domain.model.Image

/**
 * Only constructor properties take part in equals, hashCode, copy and toString, so two books with
 * different selection state still compare equal; bookTags is untyped and needs casts.
 */
data class EndPageBook(
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val sectionId: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val subclassName: String,
    val readNumber: Int,
    val cover: Image?,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val chapters: ArrayList<EndPageChapterContent>,
    val score: Float,
    val totalPv: String,
    val bookTags: List<*>
) {
    // Not part of equals/hashCode/toString
    var selected = false
}
