package com.norleren.comic.cache.model

/**
 * 漫画
 */
data class CacheBook(
        val id: Int = 0,
        val name : String = "",
        val cover : CacheImage? = null,
        val status : Int = 0,
        val updateTime: Long = 0,
        val lastUpdateTime: Long = 0,
        val authorName : String = "",
        val authorId: Int = 0,
        val category : String = "",
        val subcategory : String = "",
        val intro : String = "",
        val copyright : String = "",
        val price : Int = 0,
        val chapterCount: Int = 0,
        val wordsCount: Int = 0,
        val subscribe : Boolean = false,
        val lastReadTime : String = "",
        val lastChapterId : Int = 0,
        val lastChapterTitle : String = "",
        val voteNumber: Int = 0,
        val tags : String = "",
        val lastReadChapter: Int = 0,
        val lastReadChapterTitle: String= "",
        val lastReaderPosition : Int = 0,
        val autoSubscribe: Boolean = false,
        val dirty : Int = 0,
        val favorite:Boolean = false,
        val newUpdate:Int = 0,
        val deleted : Boolean = false,
        val section_id: Int = 0,
        val lastBookCaseTime: String = ""
)
