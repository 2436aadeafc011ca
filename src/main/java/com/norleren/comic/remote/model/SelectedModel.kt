/*
 * Holds one record decoded from JSON by Moshi, with each property bound to the snake_case key in
 * its Json annotation and a nested ImageModel for the book cover.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the Kotlin defaults for keys missing from the JSON. bookCover is
 * the only nullable property, so an explicit null for any other key fails decoding.
 */
@JsonClass(generateAdapter = true)
data class SelectedModel(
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
    val bookCover: ImageModel? = null,
)
