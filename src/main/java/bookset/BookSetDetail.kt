/*
 * Holds one book's entry in a book set: cover, counts, labels, prices and discount texts, all
 * required except checked.
 */
package bookset

import com.elritix.domain.model.Image

/**
 * checked defaults to false, so copy(checked = ...) can change it and leave every other field as
 * it was.
 */
data class BookSetDetail(
    val bookAddonIcon: String,
    val bookCover: Image?,
    val bookId: Int,
    val bookName: String,
    val bookScore: Int,
    val bookStatus: Int,
    val bookTags: String,
    val bookWords: Int,
    val className: String,
    val discount: String,
    val discountRelief: String,
    val discountText: String,
    val sectionId: Int,
    val subclassName: String,
    val totalPv: String,
    val userId: Int,
    val vipBookLabel: Int,
    val volumeNumber: Int,
    val wholeOriginalPrice: Int,
    val wholePrice: Int,
    val checked: Boolean = false
)
