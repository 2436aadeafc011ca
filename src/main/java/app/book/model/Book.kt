/*
 * Immutable record of one book's catalogue details, counts, chapter progress, timestamps and
 * optional cover image.
 */
package app.book.model

import com.elritix.domain.model.Image

/**
 * Every property is a val, so a changed book has to be made with copy(). Only bookUpdateState has
 * a default (false), so every other field must be passed when building a Book. The cover is the
 * only nullable field.
 */
data class Book(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val cover: Image?,
    val latestChapterUpdate: Long,
    val bookUpdateState: Boolean = false,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int
)
