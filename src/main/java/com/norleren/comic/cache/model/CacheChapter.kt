/*
 * Holds one chapter as a Moshi-mapped data class: ids tying it to its book, display text and
 * counts, plus a list of CachePage entries as its content.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Only content and note lack defaults, and both are nullable, so they must be passed explicitly.
 */
data class CacheChapter(
    @Json(name = "bookId")
    val bookId: Int = 0,
    @Json(name = "chapterId")
    val chapterId: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: List<CachePage>?,
    @Json(name = "note")
    val note: String?,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "wordCount")
    val wordCount: Int = 0,
    @Json(name = "vip")
    val vip: Int = 0,
    @Json(name = "pubTime")
    val pubTime: String = "",
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "size")
    val size: Int = 0,
    @Json(name = "sensitive")
    val sensitive: Boolean = false
)
