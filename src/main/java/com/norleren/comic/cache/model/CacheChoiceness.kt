package com.norleren.comic.cache.model

import com.squareup.moshi.Json as k_2

/**
 * Property names differ from keys: id reads "bookId" and cover reads "bookCover", so renaming
 * properties leaves the wire keys unchanged.
 */
class CacheChoiceness(
    @k_2(name = "bookId")
    val id: Int,
    @k_2(name = "chapterId")
    val chapterId: Int = 0,
    @k_2(name = "bookName")
    val bookName: String = "",
    @k_2(name = "bookIntro")
    val bookIntro: String = "",
    @k_2(name = "bookCover")
    val cover: String = "",
    @k_2(name = "bookCoverBg")
    val coverBg: String = "",
    @k_2(name = "bookCoverBg2")
    val coverBg2: String = "",
    @k_2(name = "bookChapters")
    val bookChapters: Int = 0,
    @k_2(name = "book_label")
    val bookLabel: String = "",
    @k_2(name = "last_chapter_title")
    val lastChapter: String = "",
    @k_2(name = "read_num")
    val readNum: Int = 0
)
