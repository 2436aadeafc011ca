/*
 * Immutable book entry holding a nullable cover, a ChapterPre, first-chapter text, and totalPv as
 * a String beside sourceTotalPv as an Int.
 */
package app.model

import com.elritix.domain.model.Image

data class PersonalizedBookItem(
    val bookId: Int,
    val bookName: String,
    val cover: Image?,
    val chapterPre4: ChapterPre,
    val chapter1Content: String,
    val bookStatus: Int,
    val bookSubclassName: String,
    val bookTag: String,
    val bookIntro: String,
    val totalPv: String,
    val sourceTotalPv: Int,
    val bookSubclassId: Int
)
