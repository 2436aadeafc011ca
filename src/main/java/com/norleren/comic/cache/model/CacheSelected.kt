/*
 * Combines book fields, ad fields and a nested CacheImage cover in one record, mapping snake_case
 * JSON keys to camelCase properties.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Every field has a default: strings are empty, most numbers are 1, like is 29250 and bookCover is
 * null, so the constructor can be called with no arguments.
 */
class CacheSelected(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "book_id")
    val bookId: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "section_type")
    val sectionType: Int = 1,
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "width")
    val width: Int = 1,
    @Json(name = "height")
    val height: Int = 1,
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "ad_type")
    val adType: String = "",
    @Json(name = "ad_link")
    val adLink: String = "",
    @Json(name = "read_num")
    val readNum: Int = 1,
    @Json(name = "like")
    val like: Int = 29250,
    @Json(name = "book_level")
    val bookLevel: Int = 1,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 1,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "book_cover")
    val bookCover: CacheImage? = null
)
