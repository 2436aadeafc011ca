/*
 * Holds one cached store book, with each property bound to a JSON key through Moshi's @Json. It is
 * a plain class, not a data class, so two instances with equal fields are not equal and have no
 * generated copy.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

/**
 * Two properties are named differently from their keys: cover fills bookCover and userId fills
 * authorId. Text fields except label, plus updateTime, authorId, bookStatus and section_id, have
 * defaults, and bookCover defaults to null; id, price, counts, flags, readNum and label have none.
 */
class CacheStoreBook(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "intro")
    val intro: String = "",
    @Json(name = "shortIntro")
    val shortIntro: String = "",
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "price")
    val price: Int,
    @Json(name = "updateTime")
    val updateTime: Long = 0L,
    @Json(name = "chapterCount")
    val chapterCount: Int,
    @Json(name = "latestChapterId")
    val latestChapterId: Int,
    @Json(name = "latestChapterName")
    val latestChapterName: String = "",
    @Json(name = "wordCount")
    val wordCount: Int,
    @Json(name = "category")
    val category: String = "",
    @Json(name = "subCategory")
    val subCategory: String = "",
    @Json(name = "downloadable")
    val downloadable: Boolean,
    @Json(name = "cover")
    val bookCover: CacheImage? = null,
    @Json(name = "voteCount")
    val voteCount: Int,
    @Json(name = "wholeSubscribe")
    val wholeSubscribe: Boolean,
    @Json(name = "readNum")
    val readNum: Int,
    @Json(name = "label")
    val label: String,
    @Json(name = "bookTags2")
    val bookTags2: String = "",
    @Json(name = "authorName")
    val authorName: String = "",
    @Json(name = "userId")
    val authorId: Int = 0,
    @Json(name = "bookStatus")
    val bookStatus: Int = 0,
    @Json(name = "section_id")
    val section_id: Int = 0,
)
