/*
 * Holds one book from a search result as Moshi reads it, mapping snake_case keys onto properties
 * through @Json names. Every parameter has a default, so an absent key gives 0, an empty string or
 * a null cover.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi code generation builds the adapter for this class, and the
 * defaults mean no key is required.
 */
@JsonClass(generateAdapter = true)
class SearchBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_label")
    val label: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "read_num")
    val readNum: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = ""
) {
    /** The names the genre book list reads: the intro, read count, class name and status. */
    val desc: String get() = intro
    val readCount: Int get() = readNum
    val category: String get() = className
    val state: Int get() = status
}
