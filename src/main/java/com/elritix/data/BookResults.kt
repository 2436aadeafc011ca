package com.elritix.data

import app.book.entity.DownloadEntity

/** A book's free-reading state as BookRepository.getBookFreeInfo gives it (the API's book.free_info). */
data class BookFreeInfo(
    val freeStatus: Int = 0,
    val endTime: Long = 0,
    val remainTime: Long = 0,
    val prompt: String = ""
)

/** A book's last-page premium prize as BookRepository.getDedicatedCouponInfo gives it: the event and its prize. */
data class DedicatedCoupon(
    val bookId: Int = 0,
    val eventId: Int = 0,
    val couponId: Int = 0,
    val prizeValue: Int = 0
)

/** One row of a book's fan ranking (BookRepository.getBookRewardRanking). */
typealias BookRewardRank = app.model.BookReward

/** One row of a book's reward list (BookRepository.getBookRewardList). */
typealias BookRewardListItem = app.model.BookReward

/** The book shown on the last page (BookRepository.getLasePageBookInfo). */
data class BookInfo(
    val id: Int = 0,
    val name: String = "",
    val wordCount: Int = 0,
    val url: String = "",
    val serializationStatus: Int = 0,
    val authorName: String = "",
    val coverUrl: String = "",
    val categoryId: Int = 0,
    val categoryName: String = "",
    val score: Float = 0f,
    val cover: String = "",
    val isFinished: Int = 0,
    val isCollected: Int = 0
)

/** A downloaded book as BookRepository.rxDownloadBookInfo and rxDownloadList give it. */
data class BookDownload(val download: DownloadEntity)
