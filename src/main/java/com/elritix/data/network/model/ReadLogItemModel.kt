/*
 * Holds one reading-log entry decoded from JSON, mapping snake_case keys to properties through
 * @Json names. Every property has a default, so an absent key yields 0, an empty string or a null
 * cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * With generateAdapter = true, Moshi uses ReadLogItemModelJsonAdapter for this class, and that
 * adapter applies these defaults for absent keys.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "readtime") val readTime: Long = 0,
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_update") val bookUpdate: Long = 0,
    @Json(name = "last_chapter_code") val lastChapterCode: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_chapters") val bookChapters: Int = 0
)
