/*
 * Describes one book summary, mapping JSON keys such as bookId, bookCover and last_chapter_title
 * onto shorter Kotlin property names.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Only id lacks a default, so every other field may be left at zero or empty.
 */
class CacheChoiceness(
    @Json(name = "bookId")
    val id: Int,
    @Json(name = "chapterId")
    val chapterId: Int = 0,
    @Json(name = "bookName")
    val bookName: String = "",
    @Json(name = "bookIntro")
    val bookIntro: String = "",
    @Json(name = "bookCover")
    val cover: String = "",
    @Json(name = "bookCoverBg")
    val coverBg: String = "",
    @Json(name = "bookCoverBg2")
    val coverBg2: String = "",
    @Json(name = "bookChapters")
    val bookChapters: Int = 0,
    @Json(name = "book_label")
    val bookLabel: String = "",
    @Json(name = "last_chapter_title")
    val lastChapter: String = "",
    @Json(name = "read_num")
    val readNum: Int = 0
)
