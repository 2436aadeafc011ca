/*
 * Describes one book record from the remote JSON, mapping each snake_case key to a Kotlin property
 * through Moshi's @Json names. Only id has no default, so a payload without book_id cannot be
 * built. Every other absent key falls back to zero, an empty string, false, an empty list or, for
 * cover alone, null. BookPushModel holds a list of these under its list key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Two keys carry a price: book_price is read into the Int price, and price is read into the Float
 * bookPriceUS, so Kotlin names and JSON names do not line up one to one.
 */
@JsonClass(generateAdapter = true)
class BookModel(

    @Json(name = "book_id")
    val id: Int,

    @Json(name = "user_id")
    val authorId: Int = 0,

    @Json(name = "book_name")
    val name: String = "",

    @Json(name = "author_name")
    val authorName: String = "",

    @Json(name = "book_label")
    val label: String = "",

    @Json(name = "book_intro")
    val intro: String = "",

    @Json(name = "book_short_intro")
    val shortIntro: String = "",

    @Json(name = "book_tags")
    val tags: String = "",

    @Json(name = "book_update")
    val updateTime: Long = 0L,

    @Json(name = "book_chapters")
    val chapterCount: Int = 0,

    @Json(name = "last_chapter_id")
    val latestChapterId: Int = 0,

    @Json(name = "last_chapter_title")
    val latestChapterName: String = "",

    @Json(name = "book_words")
    val wordCount: Int = 0,

    @Json(name = "book_status")
    val status: Int = 0,

    @Json(name = "book_checked")
    val bookChecked: Int = 0,

    @Json(name = "class_name")
    val category: String = "",

    @Json(name = "subclass_name")
    val subCategory: String = "",

    @Json(name = "book_download")
    val downloadable: Boolean = false,

    @Json(name = "whole_subscribe")
    val wholeSubscribe: Boolean = false,

    @Json(name = "vote_number")
    val voteCount: Int = 0,

    @Json(name = "book_cover")
    val cover: ImageModel? = null,

    @Json(name = "book_price")
    val price: Int = 0,

    @Json(name = "read_num")
    val readNum: Int = 0,

    @Json(name = "copyright")
    val copyright: String = "",

    @Json(name = "book_tags2")
    val bookTags2: List<String> = emptyList(),

    @Json(name = "limit_free")
    val limit_free: Boolean = false,

    @Json(name = "limit_time")
    val limit_time: Int = 0,

    @Json(name = "section_id")
    val section_id: Int = 0,

    @Json(name = "price")
    val bookPriceUS: Float = 0.0f
)
