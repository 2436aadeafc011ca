package com.norleren.comic.cache.model

import com.squareup.moshi.Json as k_2

/**
 * Numeric fields default to 1 rather than 0, and like defaults to 29250, so a missing key never
 * yields zero. Note that "book_cover" maps to a nested CacheImage, whereas "cover" is a plain
 * string; both can be present together. bookId is a string here, unlike the Int ids elsewhere.
 */
class CacheSelected(
    @k_2(name = "type")
    val type: String = "",
    @k_2(name = "book_id")
    val bookId: String = "",
    @k_2(name = "desc")
    val desc: String = "",
    @k_2(name = "title")
    val title: String = "",
    @k_2(name = "section_type")
    val sectionType: Int = 1,
    @k_2(name = "cover")
    val cover: String = "",
    @k_2(name = "width")
    val width: Int = 1,
    @k_2(name = "height")
    val height: Int = 1,
    @k_2(name = "subclass_name")
    val subclassName: String = "",
    @k_2(name = "ad_type")
    val adType: String = "",
    @k_2(name = "ad_link")
    val adLink: String = "",
    @k_2(name = "read_num")
    val readNum: Int = 1,
    @k_2(name = "like")
    val like: Int = 29250,
    @k_2(name = "book_level")
    val bookLevel: Int = 1,
    @k_2(name = "last_chapter_id")
    val lastChapterId: Int = 1,
    @k_2(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @k_2(name = "book_cover")
    val bookCover: CacheImage? = null
)
