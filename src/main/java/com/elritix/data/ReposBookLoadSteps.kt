/*
 * Supplies the pieces a book or catalog load is built from: lookups of the stored book and
 * catalog, the network calls, and function objects that store, convert or fall back. Their types
 * chain together. A fetched BookModel is stored and returned as a BookEntity, a mapper turns that
 * into app.model.Book, and a failure can be replaced by the cached row. Catalogs go the same way:
 * they are stored as JSON, mapped to chapters, or recovered from the stored chapters. Each book
 * step exists twice, once bound to the book repository's store and once to the shelf repository's,
 * with identical behaviour. ReadingRecords converts the reading-time table's row for a user and
 * date.
 */
package com.elritix.data

import app.book.dao.CacheStore
import app.book.dao.RecordLookup
import app.book.entity.BookEntity
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.google.android.play.core.appupdate.ModelMapper
import com.google.android.play.core.appupdate.NetworkModelMapper
import io.reactivex.Single

// The names BookLoadTask.call uses for the book and catalog loads of the book and shelf
// repositories, and the steps of those loads.

/** The stored book of [id], null when the book table has none. */
fun RecordLookup.findById(id: Int): BookEntity? = getById(id)

/** When the book row was last written, in seconds (LocalProvider.upsertBook sets bookUpdateTime to now). */
val BookEntity.cacheTime: Long get() = bookUpdateTime

/** A stored book whose chapters moved on (bookUpdateState) is loaded afresh. */
val BookEntity.needUpdate: Boolean get() = bookUpdateState

/** The book detail call (v1/book.show). */
internal fun ApiService.loadBookDetail(bookId: Int) = getBookDetail(bookId)

/** The book's simple catalog, in [sort] order ([spreadShield] null leaves the pair out). */
internal fun ApiService.getChapterList(bookId: Int, sort: Int, spreadShield: Boolean?) = getSimpleCatalog(bookId, sort, spreadShield)

/** The chapters of the catalog stored for [bookId] (getBookCatalog's cache), null when none is stored. */
@Suppress("UNCHECKED_CAST")
fun CacheStore.getChapters(bookId: Int): List<SimpleChapterModel>? = getCatalogChapters(bookId) as List<SimpleChapterModel>?

/** A catalog chapter of [bookId] as the app's chapter. */
fun NetworkModelMapper.toChapter(model: SimpleChapterModel, bookId: Int): app.model.Chapter =
    app.model.Chapter(model.id, bookId, model.title, model.vip, price = model.price)

/** A row of the book table as the app's book. */
fun BookEntity.toAppBook(): app.model.Book = app.model.Book(
    id = bookId, sectionId = sectionId, userId = 0, name = name, authorName = authorName, label = label,
    intro = caption, shortIntro = shortCaption, tags = tags, updateTime = chapterUpdateTime, chapterCount = chapterCount,
    lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, wordCount = wordCount, status = status,
    className = category, subclassName = subcategory, wholeSubscribe = entireSubscribe, voteNumber = voteNumber,
    readNumber = readNumber, badgeText = "", evaluation = evaluation,
    cover = cover?.let { com.elritix.domain.model.Image(it.vert, it.horz) }, latestChapterUpdate = chapterLatestUpdate,
    bookUpdateState = bookUpdateState, score = score, bookTag = bookTag, createTime = createTime, copyright = copyright,
    isOriginal = isOriginal, ageClass = ageClass, authorHomeLink = authorHomeLink, totalPv = totalPv,
    vipBookLabel = vipBookLabel, bookVip = bookVip, isVipPreempt = isVipPreempt, rankGroupId = null, rankType = null,
    dataId = null, sourceTotalPv = 0, isShortStory = isShortStory, authorId = authorId, showCover = true, traceId = ""
)

/** The fetched book stored in the book table (LocalProvider.upsertBook); gives the row as stored. */
private fun storeBook(coreStore: CoreStore, model: BookModel): BookEntity =
    coreStore.dbStore.upsertBook(ModelMapper.toBook(model).toEntity())

/** The cached row when the call failed and there is one, else the failure. */
private fun cachedOrError(cache: BookEntity?, error: Throwable): Single<BookEntity> =
    if (cache != null) Single.just(cache) else Single.error(error)

/**
 * Because the book is stored before it is mapped, the book that reaches the caller is the row as
 * written, not the raw network model.
 */
class BookSaver(private val repository: BookDataRepository) : (BookModel) -> BookEntity {
    override fun invoke(model: BookModel) = storeBook(repository.coreStore, model)
}

/**
 * Holds the row read before the call, which may be null. It decides at failure time which branch
 * to take.
 */
class CachedBookFallback(private val cache: BookEntity?) : (Throwable) -> Single<BookEntity> {
    /**
     * With a cached row, the failure is swallowed and the stored row is delivered. With none, the
     * original error reaches the subscriber.
     */
    override fun invoke(error: Throwable) = cachedOrError(cache, error)
}

/**
 * The fetched and cached mappers convert identically, because both call toAppBook, and they differ
 * only in name.
 */
class FetchedBookMapper : (BookEntity) -> app.model.Book {
    override fun invoke(entity: BookEntity) = entity.toAppBook()
    /**
     * INSTANCE is one shared object reachable as a static field from Java. The mapper holds no
     * state, so one instance serves every load.
     */
    companion object { @JvmField val INSTANCE = FetchedBookMapper() }
}

class CachedBookMapper : (BookEntity) -> app.model.Book {
    override fun invoke(entity: BookEntity) = entity.toAppBook()
    companion object { @JvmField val INSTANCE = CachedBookMapper() }
}

/**
 * Same as BookSaver, except that the row is written through the shelf repository's store.
 */
class ShelfBookSaver(private val repository: BookShelfDataRepository) : (BookModel) -> BookEntity {
    override fun invoke(model: BookModel) = storeBook(repository.coreStore, model)
}

/**
 * Same choice as CachedBookFallback: the cached row when there is one, otherwise the error.
 */
class ShelfCachedBookFallback(private val cache: BookEntity?) : (Throwable) -> Single<BookEntity> {
    override fun invoke(error: Throwable) = cachedOrError(cache, error)
}

/**
 * The shelf mappers repeat FetchedBookMapper and CachedBookMapper. toAppBook fills the fields the
 * book table lacks with fixed values, such as userId 0, showCover true and an empty traceId.
 */
class ShelfFetchedBookMapper : (BookEntity) -> app.model.Book {
    override fun invoke(entity: BookEntity) = entity.toAppBook()
    companion object { @JvmField val INSTANCE = ShelfFetchedBookMapper() }
}

class ShelfCachedBookMapper : (BookEntity) -> app.model.Book {
    override fun invoke(entity: BookEntity) = entity.toAppBook()
    companion object { @JvmField val INSTANCE = ShelfCachedBookMapper() }
}

/** Stores the fetched catalog of [bookId] where CacheStore.getCatalogChapters reads it. */
class CatalogSaver(private val repository: BookDataRepository, private val bookId: Int) : (SimpleBookCatalogModel) -> Unit {
    /**
     * Writes where getCatalogChapters later reads, so a later failed catalog load can fall back to
     * this copy.
     */
    override fun invoke(model: SimpleBookCatalogModel) {
        // The adapter is built on the Moshi instance of the cache store's client, anew for each
        // save.
        val json = SimpleBookCatalogModelJsonAdapter(repository.coreStore.cacheStore.factory.moshi()).toJson(model)
        // The store is chosen per book, and the entry is keyed by the book id as text. Book 42
        // goes to CacheClient.catalogStore(42) under the key "42".
        CacheClient.catalogStore(bookId).encode(bookId.toString(), json)
    }
}

class CatalogChapterMapper(private val bookId: Int) : (SimpleBookCatalogModel) -> List<app.model.Chapter> {
    /**
     * Every chapter is stamped with the book id the mapper was built for. An empty catalog gives
     * an empty list.
     */
    override fun invoke(model: SimpleBookCatalogModel) = model.data.map { NetworkModelMapper.toChapter(it, bookId) }
}

/** On a failed catalog call the stored chapters are given when there are any. */
class CachedCatalogFallback(private val cache: List<SimpleChapterModel>, private val bookId: Int) : (Throwable) -> Single<List<app.model.Chapter>> {
    /**
     * An empty stored list counts as no cache, so [] passes the error on. Three stored chapters
     * become three app chapters stamped with this bookId.
     */
    override fun invoke(error: Throwable): Single<List<app.model.Chapter>> =
        if (cache.isNotEmpty()) Single.just(cache.map { NetworkModelMapper.toChapter(it, bookId) }) else Single.error(error)
}

/** The reading-time records (table reading_statistic), as RowCountCallable reads them. */
fun com.elritix.data.database.AppDatabase.recordDao(): ReadingRecords = ReadingRecords(getReadingStatisticDao())

/**
 * Wraps the reading-statistic DAO. find copies the date, user, total seconds and pending seconds
 * into a CountRecord.
 */
class ReadingRecords(private val dao: app.book.dao.BillingRepository) {
    /** The record of [userId] on [date], null when there is none. */
    fun find(userId: Int, date: Int): entity.CountRecord? =
        dao.getReadingStatistic(userId, date)?.let { entity.CountRecord(it.date, it.userId, it.totalTimeSeconds, it.pendingTimeSeconds) }
}
