/*
 * Holds one shelf entry: ids, a cover Image, badge text and colour.
 */
package app.model

import com.elritix.domain.model.Image

data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: Image,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)
