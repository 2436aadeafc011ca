/*
 * Holds one audiobook shelf entry as immutable values, where cover is the only nullable field and
 * no field has a default.
 */
package app.model

import com.elritix.domain.model.Image

/**
 * Kotlin generates equals, hashCode and copy from every constructor property, so entries compare
 * equal only when all fields match.
 */
data class AudioBookShelf(
    val badgeColor: String,
    val badgeText: String,
    val bookChapters: Int,
    val cover: Image?,
    val bookScore: Int,

    val bookStatus: Int,
    val bookUpdate: Long,
    val isGive:Int,

    val lastChapterId: Int,
    val lastChapterTitle: String,
    val bookName: String,
    val order: Double,
    val orderFile: Int,
    val sectionId: Int,
    val tId: Int,
    val top: Int,
    val totalPv: String,//总阅读量
    val lastChapterCode:Int,
    val readChapterCode:Int,
    val className: String,
    val subclassName: String
)
