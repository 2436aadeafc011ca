/*
 * Like CacheDownloadBook, but per chapter, adding chapterId, seqNo and size.
 */
package com.norleren.comic.cache.model

class CacheDownloadChapter(
    val bookId: Int,
    val chapterId: Int,
    val seqNo: Int,
    val status: Int,
    val progress: Int,
    val total: Int,
    val size: Int
)
