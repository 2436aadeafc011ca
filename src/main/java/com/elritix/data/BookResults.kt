package com.elritix.data

import app.book.entity.DownloadEntity

/** A book's trial limit as BookRepository.getBookFreeInfo gives it. */
data class BookFreeInfo(
    val id: Int = 0,
    val dayTimes: Int = 0,
    val wholeTimes: Int = 0,
    val expireTime: Long = 0
)

/** A book's dedicated coupon as BookRepository.getDedicatedCouponInfo gives it. */
data class DedicatedCoupon(
    val bookId: Int = 0,
    val userId: Int = 0,
    val couponId: Int = 0,
    val validTime: Long = 0,
    val count: Int = 0
)

/** One row of a book's fan ranking (BookRepository.getBookRewardRanking). */
data class BookRewardRank(
    val userId: Int = 0,
    val headUrl: String = "",
    val level: Int = 0,
    val nickname: String = "",
    val reward: Int = 0
)

/** One row of a book's reward list (BookRepository.getBookRewardList). */
data class BookRewardListItem(
    val userId: Int = 0,
    val headUrl: String = "",
    val isAuthor: Int = 0,
    val isMvp: Int = 0,
    val nickname: String = "",
    val rank: Int = 0,
    val reward: Int = 0
)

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
