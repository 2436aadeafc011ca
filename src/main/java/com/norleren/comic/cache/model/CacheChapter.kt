package com.norleren.comic.cache.model

import com.squareup.moshi.Json as k_2

/**
 * Property names follow the serialized keys; content and note have no default, so both must be
 * supplied even when null.
 */
data class CacheChapter(
    @k_2(name = "bookId")
    val bookId: Int = 0,
    @k_2(name = "chapterId")
    val chapterId: Int = 0,
    @k_2(name = "title")
    val title: String = "",
    @k_2(name = "content")
    val content: List<CachePage>?,
    @k_2(name = "note")
    val note: String?,
    @k_2(name = "type")
    val type: Int = 0,
    @k_2(name = "wordCount")
    val wordCount: Int = 0,
    @k_2(name = "vip")
    val vip: Int = 0,
    @k_2(name = "pubTime")
    val pubTime: String = "",
    @k_2(name = "code")
    val code: Int = 0,
    @k_2(name = "size")
    val size: Int = 0,
    @k_2(name = "sensitive")
    val sensitive: Boolean = false
)
