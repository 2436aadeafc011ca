/*
 * Holds four integers for a book: id, status, progress and total.
 */
package com.norleren.comic.cache.model

class CacheDownloadBook(
    val bookId: Int,
    val status: Int,
    val progress: Int,
    val total: Int
)
