package com.elritix.data

import com.elritix.common.transform.RxCache
import com.elritix.common.transform.wrap
import com.elritix.data.database.bookShelfDao
import com.elritix.data.database.downloadDao
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model.HistoryOp
import app.book.entity.HistoryOpEntity
import yd.BookRepository
import java.util.ArrayList
import app.model.BookReward
import app.model.ChapterDownloadList
import app.model.ReadLog
import app.model.RecentCollect
import app.model.ReserveChapter
import app.model.ScoreInfo
import app.model.TortBookInfo
import com.google.android.play.core.appupdate.ModelMapper

/**
 * Repository that serves book data from the remote API, the local database and the key-value
 * cache, all reached through coreStore. Per-user rows are always scoped by coreStore.userId() at
 * call time.
 */
class BookDataRepository(
    val coreStore: CoreStore
) : BookRepository {

    /** Injection builds the repository for a store variant (as DataComponent); every variant keeps the same core store. */
    constructor(coreStore: CoreStore, @Suppress("UNUSED_PARAMETER") variant: Int) : this(coreStore)

    /**
     * Runs the blocking BookLoadTask on the io scheduler. It differs from fetchBookRemote only by
     * passing false as the second argument to load. A null book (one the load cannot
     * give) comes as an error, since a Single carries no null; callers take the error as no book.
     */
    override fun fetchBook(bookId: Int, isForce: Boolean): Single<BookDataInfo?> {
        return Single.fromCallable {
            BookLoadTask(coreStore, bookId).load(isForce, false)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Same as fetchBook, but passes true as the second argument to load.
     */
    override fun fetchBookRemote(bookId: Int, isForce: Boolean): Single<BookDataInfo?> {
        return Single.fromCallable {
            BookLoadTask(coreStore, bookId).load(isForce, true)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Loads every book returned by the batch call one after another inside a single callable, so
     * one slow load delays the whole list. The output keeps the order of the remote batch.
     */
    override fun getBookBatchShelf(
        bookIds: IntArray,
        isForce: Boolean
    ): Single<List<BookDataInfo>> {
        return coreStore.remote.getBookBatch(bookIds)
            .flatMap { books ->
                Single.fromCallable {
                    books.map {
                        BookLoadTask(coreStore, it.id).load(isForce, false)
                    }
                }
            }
            .map<List<BookDataInfo>> {
                val list = mutableListOf<BookDataInfo>()
                it.forEach {
                    // Books whose load returned null are dropped, so the list can be shorter than
                    // bookIds.
                    it ?: return@forEach
                    list.add(it)
                }
                list
            }
            .wrap()
    }

    override fun rxDownloadBookInfo(bookId: Int): Flowable<BookDownload> {
        val database = coreStore.database
        val userId = coreStore.userId()
        return database.provider.appDatabase.downloadDao().getBook(bookId, userId)
            .map {
                BookDownload(it)
            }
    }

    override fun rxDownloadList(): Flowable<List<BookDownload>> {
        val database = coreStore.database
        val userId = coreStore.userId()
        return database.provider.appDatabase.downloadDao().getDownloadList(userId)
            .map {
                it.map { entity -> BookDownload(entity) }
            }
    }

    override fun deleteDownload(bookId: Int) {
        val database = coreStore.database
        val userId = coreStore.userId()
        // Writes -1 for both download values on this user's record before deleting the per-chapter
        // download rows for the same user and book.
        database.updateDownload(userId, bookId, -1, -1)
        database.provider.appDatabase.chapterDownloadDao().deleteBook(bookId, userId)
    }

    override fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo> {
        return coreStore.remote.api.getFreeChapterList(bookId)
            .map {
                BookFreeInfo(
                    freeStatus = it.freeStatus,
                    endTime = it.endTime,
                    remainTime = it.remainTime,
                    prompt = it.prompt
                )
            }
            .wrap()
    }

    /**
     * Each reward gets its zero-based position in the response as its index. A missing users list
     * yields an empty list rather than an error.
     */
    override fun rewardTopThree(bookId: Int): Single<List<BookReward>> {
        return coreStore.remote.api.getRewardTopThree(bookId)
            .map { res ->
                res.item.mapIndexed { index, user ->
                    BookReward(
                        user.userId,
                        user.num, 0L,
                        user.avatarUrl, "", user.name,
                        index, 0, 0
                    )
                } ?: emptyList()
            }
    }

    override fun getReserveChapter(bookId: Int): Single<List<ReserveChapter>?> {
        return coreStore.remote.api.getFreeChapter(bookId)
            .wrap()
            .map {
                it.data.map { r ->
                    ReserveChapter(
                        r.appyTime,
                        r.chapterId,
                        r.endCountdown,
                        r.endTime,
                        r.isUserFree,
                        r.startCountdown,
                        r.startTime,
                        r.userFreeStatus
                    )
                }
            }
    }

    /**
     * Entries with coupon_id of 0 or less are filtered out, so the Maybe completes empty when the
     * book has no usable coupon.
     */
    override fun getDedicatedCouponInfo(bookId: Int): Maybe<DedicatedCoupon> {
        return coreStore.remote.getDedicatedCouponInfo(bookId)
            .filter {
                (it.event?.prizeId ?: 0) > 0
            }
            .map {
                DedicatedCoupon(
                    bookId = it.book?.bookId ?: bookId,
                    eventId = it.event!!.eventId,
                    couponId = it.event.prizeId,
                    prizeValue = it.event.prizeValue
                )
            }
    }

    override fun getDedicatedCouponPrize(bookId: Int, couponId: Int): Single<String> {
        return coreStore.remote.api.getBookLastPageGetPremiumPrize(bookId, couponId)
            .wrap()
            .map {
                it.message
            }
    }

    override fun getSimilarHotUnreadBook(bookId: Int, pageNumber: Int): Single<List<RecentCollect>> {
        val remote = coreStore.remote
        coreStore.cache.getSection()
        return remote.api.getSimilarHotUnreadBooks(bookId, pageNumber)
            .wrap()
            .map {
                listOf(
                    RecentCollect(
                        id = it.postId,
                        name = it.name,
                        title = it.title,
                        data = ArrayList(it.data)
                    )
                )
            }
    }

    override fun getBookRewardRanking(bookId: Int): Single<List<BookRewardRank>> {
        return coreStore.remote.api.getBookSupportersAll(bookId, 20)
            .map {
                it.list.map { rank ->
                    ModelMapper.toBookReward(rank)
                }
            }
    }

    override fun getBookRewardList(
        bookId: Int,
        userId: Int
    ): Single<List<BookRewardListItem>> {
        return coreStore.remote.api.giveBookRewardValues(bookId, 1, 15, userId)
            .map {
                it.map { item ->
                    ModelMapper.toBookReward(item)
                }
            }
    }

    /**
     * The response body is ignored. Any successful reply maps to true, and failures arrive as
     * errors.
     */
    override fun postBookScore(bookId: Int, score: Int): Single<Boolean> {
        return coreStore.remote.api.givingScore(bookId, 0, score)
            .map {
                true
            }
    }

    override fun searchBookScore(bookId: Int): Single<pc.Score> {
        return coreStore.remote.api.ratingState(bookId)
            .map { SearchBookScoreMapper(it) }
    }

    override fun getBookHistorys(): Flowable<List<BookHistory>> {
        val database = coreStore.database
        val userId = coreStore.userId()
        return database.provider.appDatabase.bookHistoryDao().getItemss(userId, 50)
            .map {
                val item = mutableListOf<BookHistory>()
                it.forEach {
                    item.add(BookHistory(it))
                }
                item
            }
    }

    override fun getHistoryBook(bookId: Int): Flowable<BookHistory?> {
        val database = coreStore.database
        val userId = coreStore.userId()
        return database.provider.appDatabase.bookHistoryDao().getItems(bookId, userId)
            .map {
                BookHistory(it)
            }
    }

    override fun getCachedChapterIds(bookId: Int): Flowable<List<Int>> {
        // Registered under a fixed key. Each observation re-reads the cached chapter ids for this
        // bookId.
        return RxCache.observe("cached_chapter_ids") {
            getDownloadChapterIds(bookId)
        }
    }

    override fun getLasePageBookInfo(bookId: Int): Single<BookInfo> {
        return coreStore.remote.getLastPageBookInfo(bookId)
            .wrap()
            .map {
                // Throws a NullPointerException when the response has no book, which surfaces as
                // an error of the Single.
                val book = it.book!!
                BookInfo(
                    id = book.bookId,
                    name = book.bookName,
                    categoryName = book.subclassName,
                    score = book.bookScore,
                    cover = book.bookCover
                )
            }
    }

    override fun getBookAndExtension(bookId: Int): Single<BookDataInfo?> {
        return fetchBook(bookId, false)
            .map {
                val database = coreStore.database.provider.appDatabase.chapterDownloadDao()
                // Only set when the book loaded. A null book passes through unchanged.
                it?.downloadEntity = database
                    .getBook(bookId, coreStore.userId())
                it
            }
    }

    override fun isNewBook2(bookId: Int): Single<Int> {
        return coreStore.remote.api.checkNewBook(bookId).map { if (it.isNewBook) 1 else 0 }
    }

    override fun getListChapterDownload(bookId: Int, chapterId: Int?): Single<ChapterDownloadList> {
        return coreStore.remote.api.getChapterDownloadList(bookId, chapterId)
            .map {
                ChapterDownloadList(it.data, it.wholeSubscribe, it.dedicatedPremium, it.defaultSelected)
            }
    }

    /**
     * The key must match the one in saveDownloadChapters. For example, user 7 and book 12 give
     * "download_chapters:7_12". A blank or missing value means no downloaded chapters.
     */
    override fun getDownloadChapterIds(bookId: Int): List<Int> {
        val cache = coreStore.cache
        val string =
            cache.getString("download_chapters:${coreStore.userId()}_$bookId", "")
        return if (string.isBlank()) {
            emptyList()
        } else {
            // A null result from the parse falls back to an empty list.
            com.facebook.appevents.l_2.fromJsonList(cache.factory.moshi(), Int::class.javaObjectType, string)
                ?.mapNotNull { it }
                ?: emptyList()
        }
    }

    /**
     * Overwrites the whole stored list for this user and book. It does not merge with earlier
     * entries.
     */
    override fun saveDownloadChapters(bookId: Int, chapters: List<Int>) {
        coreStore.cache.putString(
            "download_chapters:${coreStore.userId()}_$bookId",
            com.facebook.appevents.l_2.toJsonList(
                coreStore.cache.factory.moshi(),
                Int::class.javaObjectType,
                chapters.map { it }
            )
        )
    }

    override fun getPremiumList(offset: Int): Single<List<app.model.PremiumDetail>> =
        coreStore.remote.api.getPurchaseDetail(offset, PREMIUM_PAGE_SIZE).map { PremiumLogListMapper(it) }.wrap()

    /** The books of recommendation slot [appPage] (the cached list, then a fresh one), e.g. the new user's books. */
    fun getBooks(appPage: String, genreId: Int?, bookId: Int?): Flowable<RecommendInfo> =
        RecommendDataRepository(coreStore).getRecommendWithCache(appPage, genreId, bookId)

    /** The batch-purchase offer of [bookId] that starts at [chapterId]. */
    fun getBatchSubscribeInfo(bookId: Int, chapterId: Int): Single<domain.BatchSubscribeInfo> =
        coreStore.remote.api.getUnlockAllData(com.elritix.data.network.request.ChapterBatchModel(bookId, intArrayOf(chapterId)))
            .map { GetBatchSubscribeInfoMapper(it) }.wrap()

    /** Sends the gift [rewardId] to the book [bookId]. */
    fun reward(bookId: Int, rewardId: Int): io.reactivex.Completable =
        coreStore.remote.api.giveBookRewardIds(bookId, rewardId).ignoreElement().subscribeOn(Schedulers.io())

    /** The gifts the gift dialog offers. */
    fun getRewardList(): Single<List<app.model.RewardItem>> =
        coreStore.remote.api.getBookSupportItem().map { RewardListMapper(it) }.wrap()

    /** Puts [bookId] on the signed-in user's shelf. */
    fun addShelf(bookId: Int): io.reactivex.Completable = BookShelfDataRepository(coreStore).addBook(bookId)

    /** Stores [books] in the book table (new rows or updated ones) and gives them back. */
    fun saveBooks(books: List<app.model.Book>): List<app.model.Book> {
        coreStore.dbStore.insertBooks(ArrayList(books.map { it.toEntity() }), true)
        return books
    }

    /**
     * Drops the signed-in user's download records of [bookIds], their downloaded chapter lists (as the
     * library's delete does) and the books' cached catalogs and chapters (blocking).
     */
    fun rxDeleteCachedBooks(bookIds: IntArray) {
        val downloads = (coreStore.dbStore.holder.database as com.elritix.data.database.AppDatabase).downloadDao()
        bookIds.forEach {
            downloads.delete(coreStore.userId(), it)
            saveDownloadChapters(it, emptyList())
            clearCache(it)
        }
    }

    override fun clearCache(bookId: Int) {
        coreStore.cache.factory.bookCache(bookId).clearAll()
        coreStore.cache.factory.chapterCache(bookId).clearAll()
    }

    override fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription> {
        // A user id of 0 or less skips the network and returns a subscription built from an empty
        // model.
        if (coreStore.userId() <= 0) {
            return Single.just(com.google.android.play.core.appupdate.NetworkModelMapper.toBookSubscription(BookSubscriptionModel()))
        }
        return coreStore.remote.api.getBookSub(bookId, true)
            .wrap()
            .flatMap { model ->
                fetchBook(bookId, false).map { model }
            }
            .map {
                com.google.android.play.core.appupdate.NetworkModelMapper.toBookSubscription(it)
            }
    }

    /** The download workers' name for the book's subscribed chapter ids and auto-buy flag. */
    fun getChapterDiscount(bookId: Int): Single<BookSubscription> = getSubscriptionChapterIds(bookId)

    /**
     * Every chapter of the book from its simple catalog (sort 0, shield flag left out), as the
     * download workers use it (id, vip). The catalog is always read from the API, so force
     * changes nothing here.
     */
    fun getAllChapters(bookId: Int, @Suppress("UNUSED_PARAMETER") force: Boolean): Single<List<app.model.Chapter>> {
        return coreStore.remote.api.getSimpleCatalog(bookId, 0, null)
            .map { catalog -> catalog.data.map { app.model.Chapter(it.id, bookId, it.title, it.vip, price = it.price) } }
            .wrap()
    }

    /** The chapter-download worker's name for getAllChapters. */
    fun getChapterList(bookId: Int, force: Boolean): Single<List<app.model.Chapter>> = getAllChapters(bookId, force)

    override fun clearHistory() {
        val database = coreStore.database
        val userId = coreStore.userId()
        database.provider.appDatabase.historyOpDao().deleteByUserId(userId)
    }

    /**
     * Only this user's ops are read. Several ops for one book collapse to one entry.
     */
    override fun getHistoryOps(): ArrayList<HistoryOp> {
        val database = coreStore.database
        val userId = coreStore.userId()
        // rows come newest first, so only the latest op of each book is kept
        return database.provider.appDatabase.historyOpDao().getHistoryOps(userId).distinctBy { item ->
            item.book_id
        }.map {
            // A row without an id is reported with id 0.
            HistoryOp(it.id ?: 0, it.book_id, it.chapter_id, it.read_time)
        } as ArrayList<HistoryOp>
    }

    override fun deleteCloudHistory(books: List<String>): Single<Boolean> {
        val remote = coreStore.remote
        return remote.api.deleteReadLog(HistoryCloudDelete(books.toTypedArray()))
            .map {
                // True only when the server status is 0. Any other status maps to false rather
                // than an error.
                it.code == 0
            }
    }

    override fun saveCloudHistory(books: List<String>): Single<Boolean> {
        val remote = coreStore.remote
        return remote.api.saveReadLogBatch(HistoryCloudSave(books.toTypedArray()))
            .flatMap {
                // The joined string is discarded by the next map. Any successful save yields true.
                Single.just(books.joinToString(separator = ","))
            }
            .map {
                true
            }
    }

    /**
     * Every returned book is upserted as a history op with a null id under the current user. The
     * pulled book ids are emitted only after all rows are written on the subscribing thread.
     */
    override fun pullCloudHistory(page: Int, start: String, end: String?): Single<List<Int>> {
        return coreStore.remote.api.pullReadLog(start, page, end)
            .wrap()
            .map {
                it.data.forEach { recentBook ->
                    coreStore.database.provider.appDatabase.historyOpDao().insertOrUpdate(
                        HistoryOpEntity(
                            null,
                            coreStore.userId(),
                            recentBook.bookId,
                            recentBook.chapterId,
                            recentBook.readTime.toInt()
                        )
                    )
                }
                it.data.map { recentBook -> recentBook.bookId }
            }
    }

    override fun reportReadingTime(
        bookId: Int,
        chapterId: Int,
        force: Boolean
    ): Single<Boolean> {
        // The seconds to report come from RowCountCallable on the io scheduler. The network report
        // starts only after that value is available.
        return Single.fromCallable {
            RowCountCallable(this, bookId, chapterId, force).call()
        }
            .subscribeOn(Schedulers.io())
            .wrap()
            .flatMap {
                // The report always sends an empty log_id and a start_time of 0. Only the seconds,
                // user, book and chapter vary.
                coreStore.remote.api.reportReadLog(
                    ReportLog(
                        log_id = "",
                        user_id = coreStore.userId(),
                        start_time = 0,
                        seconds = it,
                        book_id = bookId,
                        chapter_id = chapterId
                    )
                )
            }
            .map {
                // A reply with a nonzero error count maps to false, not to an error.
                it.errors == 0
            }
    }

    override fun getReadLog(bookId: Int): Single<ReadLog> {
        return coreStore.remote.api.getReadLog(bookId)
            .wrap()
            .map {
                ReadLog(
                    it.bookId,
                    it.chapterId,
                    it.chapterTitle,
                    it.position,
                    it.readTime
                )
            }
    }

    override fun getReportInfo(bookId: Int): Single<List<TortBookInfo>> {
        return coreStore.remote.api.getTortBookInfo(bookId)
            .map {
                val item = mutableListOf<TortBookInfo>()
                it.forEach {
                    item.add(
                        TortBookInfo(
                            it.title, it.intro, it.type, it.url
                        )
                    )
                }
                item
            }
    }

    // The reader's names (ReaderViewModel).

    /** The book [bookId] with the signed-in user's cloud read log of it (none for a guest or when there is none). */
    fun getBook(bookId: Int): Single<entity.ReaderBook> {
        val history: Single<List<ReadLog>> =
            if (coreStore.userId() > 0) getReadLog(bookId).map { listOf(it) }.onErrorReturnItem(emptyList())
            else Single.just(emptyList())
        return fetchBook(bookId, false).zipWith(history, io.reactivex.functions.BiFunction { book: BookDataInfo?, logs: List<ReadLog> ->
            entity.ReaderBook(book!!, logs.firstOrNull())
        })
    }

    /** The user's cloud read log of [bookId] (where reading stopped). */
    fun getCloudReadLog(bookId: Int): Single<ReadLog> = getReadLog(bookId)

    /** The ids of the chapters of [bookId] the user has bought. */
    fun getSubscribedChapterIds(bookId: Int): Single<List<Int>> =
        coreStore.remote.api.getBookSub(bookId, null).map { it.chapterIds.toList() }.wrap()

    /** The catalog of [bookId] (every chapter, in order), as the reader shows it. */
    fun getCatalog(bookId: Int, refresh: Boolean): Single<List<app.model.Chapter>> = getAllChapters(bookId, refresh)

    /** The catalog screen's name for getCatalog. */
    fun fetchCatalog(bookId: Int, refresh: Boolean): Single<List<app.model.Chapter>> = getAllChapters(bookId, refresh)

    /** The ids of the chapters of [bookId] kept offline, again at each change. */
    fun cachedChapterIds(bookId: Int): Flowable<Set<Int>> = getCachedChapterIds(bookId).map { it.toSet() }

    /** Books like [bookId] that the user has not read, [limit] at most (the reader's similar-books prompt). */
    fun getSimilarRecommendBooks(bookId: Int, limit: Int): Single<List<RecentCollect>> = getSimilarHotUnreadBook(bookId, limit)

    /**
     * The signed-in user's reading history from the cloud read log (latest first), as the history
     * screen lists it: each read book with where reading stopped (the log's chapter, its number as
     * the index and the position in it, and the time).
     */
    fun getBookHistory(): Flowable<MutableList<app.model.BookAndExtension>> =
        coreStore.remote.api.pullReadLog(null, 50, null)
            .flatMap { page ->
                val logs = page.data
                if (logs.isEmpty()) Single.just(mutableListOf<app.model.BookAndExtension>())
                else coreStore.remote.getBookBatch(logs.map { it.bookId }.toIntArray()).map { models ->
                    val books = models.associateBy { it.id }
                    logs.mapNotNull { log ->
                        books[log.bookId]?.let { model ->
                            app.model.BookAndExtension(
                                ModelMapper.toBook(model),
                                app.model.BookExtension(
                                    log.bookId, log.chapterId, log.position, log.chapterCode, log.chapterTitle,
                                    log.readTime, false, false, coreStore.userId(), badgeText = "", badgeColor = ""
                                )
                            )
                        }
                    }.toMutableList()
                }
            }
            .wrap()
            .toFlowable()

    /**
     * Drops [bookId] from the signed-in user's cloud read log, which the history screen lists
     * (blocking: the history delete runs it off the main thread).
     */
    fun deleteHistory(bookId: Int) {
        deleteCloudHistory(listOf(bookId.toString())).blockingGet()
    }

    /**
     * Stores the paragraph comment counts of [chapterId] (paragraph index to count) where the
     * paragraph comment cache keeps them, stamped now for the signed-in user.
     */
    fun saveChapterCounts(bookId: Int, chapterId: Int, counts: Map<String, Int>): io.reactivex.Completable =
        io.reactivex.Completable.fromAction {
            coreStore.cacheStore.saveChapterParagraphs(bookId, chapterId, counts, System.currentTimeMillis(), coreStore.userId())
        }.subscribeOn(Schedulers.io())

    /** The book's three top rewarders with the reward switch and count, as the book detail shows them. */
    override fun getRewardTopThree(bookId: Int): Single<pc.RewardTopThree> =
        coreStore.remote.api.getRewardTopThree(bookId).map { RewardTopThreeMapper(it) }.wrap()

    /** Who wrote the book and whether the user follows the author, as the end page shows it. */
    fun getLastPageBookInfo(bookId: Int): Single<pc.LastPageBookInfo> =
        coreStore.remote.api.getLastPageBookInfo(bookId).map { LastPageBookInfoMapper(it.data) }.wrap()

    /** The books the user spent coins on (the subscription record), [COST_PAGE_SIZE] from [offset]. */
    override fun getCostBooks(offset: Int): Single<List<model.CostBook>> =
        coreStore.remote.api.getConsumptionRecordList(offset, COST_PAGE_SIZE).map { CostBookListMapper(it) }.wrap()

    /**
     * The chapter [chapterId] of [bookId] from the API as the reader's page (with the ids of the
     * chapters around it); [autoSubscribe] lets the server buy a locked chapter on the way.
     */
    fun getChapterDetail(
        bookId: Int, chapterId: Int, @Suppress("UNUSED_PARAMETER") checkLocal: Boolean, autoSubscribe: Boolean,
        @Suppress("UNUSED_PARAMETER") refresh: Boolean, @Suppress("UNUSED_PARAMETER") preview: Boolean
    ): Single<page.ChapterPage> =
        coreStore.remote.api.getChapterDetail(bookId, chapterId, if (autoSubscribe) 1 else 0)
            .map { ModelMapper.toChapterDetail(it) }
            .map { chapter.ContentChapter(it.id, it.prevChapter?.id, it.nextChapter?.id, it) as page.ChapterPage }
            .wrap()

    /** The comment count of each paragraph of the chapter, keyed by the paragraph's number as a string. */
    fun getParagraphComments(bookId: Int, chapterId: Int): Single<Map<String, Int>> =
        coreStore.remote.api.getChapterCommentData(bookId, chapterId)
            .map { data -> data.paragraphCommentData.associate { it.whatParagraph.toString() to it.count } }
            .wrap()

    /** The ids of the chapters of [bookId] the user has bought, as a stream (a guest has none). */
    fun observeSubscribedChapterIds(bookId: Int): Flowable<List<Int>> =
        if (coreStore.userId() <= 0) Flowable.just(emptyList()) else getSubscribedChapterIds(bookId).toFlowable()

    /** Buys [count] chapters of [bookId] from [beginChapterId] on ([batch] is the batch offer's flag). */
    fun subscribeChapters(bookId: Int, count: Int, batch: Int, beginChapterId: Int): Single<Any> =
        coreStore.remote.api.subscribeBook(bookId, count, batch, beginChapterId).wrap()

    /** Loads [bookId] again from the API (after a purchase), keeping the stored copy up to date. */
    fun refreshBook(bookId: Int): Single<BookDataInfo?> = fetchBookRemote(bookId, true)

    /** Stores the signed-in user's download record of a book (its state, counts and cover); runs on the caller's thread. */
    fun insert(download: app.model.Download) {
        coreStore.database.provider.appDatabase.openHelper.writableDatabase.execSQL(
            "insert or replace into download (userId, bookId, bookName, subClassName, vert, horz, downloadState, " +
                "downloadedChapterNum, chapterId, updateTime, downloadingChapterNum) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(
                coreStore.userId(), download.bookId, download.bookName, download.subClassName, download.cover?.vert,
                download.cover?.horz, download.downloadState, download.downloadedChapterNum, download.chapterId,
                download.updateTime, download.downloadingChapterNum
            )
        )
    }

    /** Page [page] (from 0) of the chapters the user bought of book [bookId] (v1/user.cost_detail), the chapter-subscription list. */
    fun getChapterSubscribeList(bookId: Int, page: Int): Single<List<model.CostDetail>> =
        coreStore.remote.api.getBookDetaiCost(bookId, page * COST_PAGE_SIZE, COST_PAGE_SIZE).map { CostBookDetailListMapper(it) }.wrap()

    /** Page [page] (from 0) of the user's purchases (v1/user.charge), the payment log's list. */
    fun getPaymentList(page: Int): Single<List<pc.PaymentLogItem>> =
        coreStore.remote.api.getChargeRecordNew(page * PAYMENT_PAGE_SIZE, PAYMENT_PAGE_SIZE).map { PurchaseDetailListMapper(it) }.wrap()

    /** Buys the whole book [bookId]: all its paid chapters in one batch (v1/chapter.batch2). */
    fun subscribeWholeBook(bookId: Int): io.reactivex.Completable =
        getAllChapters(bookId, false)
            .flatMap { chapters ->
                coreStore.remote.api.subscribeBook_noReductionPrice(
                    com.elritix.data.network.request.ChapterBatchModel(bookId, chapters.filter { it.vip != 0 }.map { it.id }.toIntArray())
                )
            }
            .ignoreElement()

    /** The book's extension on the server (new-book flag, votes, rewards, month tickets; v1/book.extention). */
    fun getBookExtension(bookId: Int): Single<app.model.NewBook> =
        coreStore.remote.api.checkNewBook(bookId)
            .map { app.model.NewBook(it.isNewBook, it.time, it.voteNumber, it.fuzzyVoteNumber, it.rewardNum, it.fuzzyRewardNum, it.bookMonthTicket) }
            .wrap()

    /**
     * The chapter [chapterId] of [bookId] for reading offline: kept in the book's chapter store and
     * counted among its downloaded chapters; a stored copy is used unless [ignoreCache].
     */
    fun getChapter(bookId: Int, chapterId: Int, ignoreCache: Boolean): Single<com.elritix.data.network.model.ChapterDetailModel> {
        val store = coreStore.cache.factory.chapterCache(bookId)
        val adapter = com.elritix.data.network.model.ChapterDetailModelJsonAdapter(coreStore.cache.factory.moshi())
        val cached = if (ignoreCache) null else store.decodeString(chapterId.toString())?.let { adapter.fromJson(it) }
        if (cached != null) return Single.just(cached)
        return coreStore.remote.api.getChapterDetail(bookId, chapterId, 0)
            .doOnSuccess {
                store.encode(chapterId.toString(), adapter.toJson(it))
                saveDownloadChapters(bookId, (getDownloadChapterIds(bookId) + chapterId).distinct())
            }
            .wrap()
    }

    /** The signed-in user's shelf rows, null inside when the shelf is empty (the first-shelf worker sets one up only then). */
    fun getCache(): java.util.concurrent.atomic.AtomicReference<List<app.book.entity.BookShelfEntity>?> =
        java.util.concurrent.atomic.AtomicReference(
            coreStore.database.provider.appDatabase.bookShelfDao().orderedBy("order", coreStore.userId()).takeIf { it.isNotEmpty() }
        )

    companion object {
        /** The purchases asked for in one page of the payment log. */
        const val PAYMENT_PAGE_SIZE = 20

        /** The records asked for in one page of the subscription record. */
        const val COST_PAGE_SIZE = 20

        /** The records asked for in one page of the premium log. */
        const val PREMIUM_PAGE_SIZE = 20
    }
}
