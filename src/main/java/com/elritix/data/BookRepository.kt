/*
 * Declares the book operations as Rx types whose shape is part of the contract: Single methods
 * answer once or fail, Flowable ones such as the download and history streams can emit many times,
 * and the few plain methods, such as deleteDownload, clearCache and the downloaded-chapter pair,
 * return directly and so do their work on the calling thread. Nearly every call is keyed by a book
 * id, while the cost, premium and cloud history lists are read page by page from an offset, page
 * or start.
 */
package com.elritix.data

import app.model.BookReward
import app.model.ChapterDownloadList
import app.model.HistoryOp
import app.model.ReadLog
import app.model.RecentCollect
import app.model.ReserveChapter
import app.model.ScoreInfo
import app.model.TortBookInfo
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The books as the screens and workers ask for them: details, downloads, rewards, scores, reading
 * history and read logs. BookDataRepository implements it on the API, the book database and the
 * key-value cache (Injection's bookRepository()).
 */
interface BookRepository {
    fun fetchBook(bookId: Int, isForce: Boolean): Single<BookDataInfo?>
    fun fetchBookRemote(bookId: Int, isForce: Boolean): Single<BookDataInfo?>
    /**
     * Takes all ids as one IntArray and answers with a non-null list, so a whole shelf comes back
     * from a single call.
     */
    fun getBookBatchShelf(bookIds: IntArray, isForce: Boolean): Single<List<BookDataInfo>>
    fun rxDownloadBookInfo(bookId: Int): Flowable<BookDownload>
    fun rxDownloadList(): Flowable<List<BookDownload>>
    fun deleteDownload(bookId: Int)
    fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo>
    fun rewardTopThree(bookId: Int): Single<List<BookReward>>
    fun getReserveChapter(bookId: Int): Single<List<ReserveChapter>?>
    /**
     * The only Maybe in the interface: besides a value or an error it may complete empty, which
     * callers must handle.
     */
    fun getDedicatedCouponInfo(bookId: Int): Maybe<DedicatedCoupon>
    fun getDedicatedCouponPrize(bookId: Int, couponId: Int): Single<String>
    fun getSimilarHotUnreadBook(bookId: Int, pageNumber: Int): Single<List<RecentCollect>>
    fun getBookRewardRanking(bookId: Int): Single<List<BookRewardRank>>
    fun getBookRewardList(bookId: Int, userId: Int): Single<List<BookRewardListItem>>
    fun postBookScore(bookId: Int, score: Int): Single<Boolean>
    fun searchBookScore(bookId: Int): Single<pc.Score>
    fun getBookHistorys(): Flowable<List<BookHistory>>
    fun getHistoryBook(bookId: Int): Flowable<BookHistory?>
    fun getCachedChapterIds(bookId: Int): Flowable<List<Int>>
    fun getLasePageBookInfo(bookId: Int): Single<BookInfo>
    fun getBookAndExtension(bookId: Int): Single<BookDataInfo?>
    fun isNewBook2(bookId: Int): Single<Int>
    fun getListChapterDownload(bookId: Int, chapterId: Int?): Single<ChapterDownloadList>
    fun getDownloadChapterIds(bookId: Int): List<Int>
    fun saveDownloadChapters(bookId: Int, chapters: List<Int>)
    fun clearCache(bookId: Int)
    fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription>
    fun clearHistory()
    fun getHistoryOps(): ArrayList<HistoryOp>
    fun deleteCloudHistory(books: List<String>): Single<Boolean>
    fun saveCloudHistory(books: List<String>): Single<Boolean>
    fun pullCloudHistory(page: Int, start: String, end: String?): Single<List<Int>>
    fun reportReadingTime(bookId: Int, chapterId: Int, force: Boolean): Single<Boolean>
    fun getReadLog(bookId: Int): Single<ReadLog>
    fun getReportInfo(bookId: Int): Single<List<TortBookInfo>>
    fun getRewardTopThree(bookId: Int): Single<pc.RewardTopThree>
    fun getCostBooks(offset: Int): Single<List<model.CostBook>>
    /** The signed-in user's premium log from [offset] on. */
    fun getPremiumList(offset: Int): Single<List<app.model.PremiumDetail>>
}
