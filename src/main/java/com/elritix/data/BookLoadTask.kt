/*
 * Builds a reactive load for one book id, using locally cached data when it is usable and the
 * network API otherwise. call() chooses the path from type: 0 loads book detail through a
 * BookDataRepository, 1 loads the chapter list through a BookDataRepository, and any other value
 * loads detail through a BookShelfDataRepository. The owner must be of the matching class, or the
 * cast throws. Each path reads its cache synchronously inside call() and returns an unsubscribed
 * Single as Any. load() is a separate blocking fetch of the detail that treats owner as a
 * CoreStore.
 */
package com.elritix.data

import com.elritix.common.transform.TransformerHolder
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.bookDao
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleChapterModel
import java.util.concurrent.Callable

class BookLoadTask(
    val owner: Any, val id: Int, val type: Int, val forceRefresh: Boolean
) : Callable<Any> {

    /** BookDataRepository's form: a book-detail load on the store. */
    constructor(coreStore: CoreStore, id: Int) : this(coreStore, id, 0, false)

    /**
     * The book [id] from the API, converted to the app's book; null when the call fails. [force]
     * and [remote] both ask for a fresh copy, which every call here is.
     */
    fun load(@Suppress("UNUSED_PARAMETER") force: Boolean, @Suppress("UNUSED_PARAMETER") remote: Boolean): app.model.Book? =
        runCatching {
            // blockingGet() waits on the calling thread for the detail, and runCatching turns any
            // exception, including a failed cast of owner, into null.
            com.google.android.play.core.appupdate.ModelMapper.toBook((owner as CoreStore).remote.api.getBookDetail(id).blockingGet())
        }.getOrNull()

    override fun call(): Any {
        return when (type) {
            0 -> {
                (owner as BookDataRepository).let { repository ->
                    val cache = (repository.coreStore.databaseSource.holder.database as AppDatabase).bookDao().findById(id)
                    // a cached book stays valid for 30 minutes unless a refresh is forced or it needs an update
                    if (cache != null && System.currentTimeMillis() - cache.cacheTime * 1000L <= 1800000L && !(if (forceRefresh) true else cache.needUpdate)) {
                        io.reactivex.internal.operators.single.e_2(io.reactivex.Single.just(cache), Function1Adapter(19, CachedBookMapper.INSTANCE), 2)
                    } else {
                        // This branch runs when the cache is null, older than 30 minutes, or
                        // marked for refresh, and that same cache is still passed to
                        // CachedBookFallback below.
                        val remote: io.reactivex.Single<BookModel> = repository.coreStore.network.api.loadBookDetail(id)
                        val transformer = TransformerHolder.lazyTransformer
                        val composed = com.google.common.base.l_2.networkRequest(remote) as io.reactivex.Single<Any>
                        val converted = io.reactivex.internal.operators.single.e_2(composed, Function1Adapter(16, BookSaver(repository)), 2)
                        val withCached = io.reactivex.internal.operators.single.e_2(converted, Function1Adapter(17, CachedBookFallback(cache)), 1)
                        // The wrapping order is request, then BookSaver, then CachedBookFallback,
                        // then FetchedBookMapper outermost, and the numbers 16 to 18 label the
                        // call site for Function1Adapter.
                        io.reactivex.internal.operators.single.e_2(withCached, Function1Adapter(18, FetchedBookMapper.INSTANCE), 2)
                    }
                }
            }
            1 -> {
                (owner as BookDataRepository).let { repository ->
                    val cache = repository.coreStore.localStore.getChapters(id) ?: emptyList()
                    // A missing or empty chapter cache goes to the network, as does forceRefresh,
                    // while a non-empty cache is returned directly.
                    if (forceRefresh || cache.isEmpty()) {
                        val network = repository.coreStore.network
                        val remote: io.reactivex.Single<SimpleBookCatalogModel> = network.api.getChapterList(id, 0, null)
                        val transformer = TransformerHolder.lazyTransformer
                        val composed = com.google.common.base.l_2.networkRequest(remote) as io.reactivex.Single<Any>
                        val observed = io.reactivex.internal.operators.single.d_2(composed, Function1Adapter(20, CatalogSaver(repository, id)), 1)
                        val mapped = io.reactivex.internal.operators.single.e_2(observed, Function1Adapter(21, CatalogChapterMapper(id)), 2)
                        // CachedCatalogFallback receives the possibly empty cache and the book id,
                        // and it wraps the saved and mapped result.
                        io.reactivex.internal.operators.single.e_2(mapped, Function1Adapter(22, CachedCatalogFallback(cache, id)), 1)
                    } else {
                        // On the offline path, each cached SimpleChapterModel is converted with
                        // the book id, keeping list order.
                        io.reactivex.Single.just(cache.map { model: SimpleChapterModel -> com.google.android.play.core.appupdate.NetworkModelMapper.toChapter(model, id) })
                    }
                }
            }
            else -> {
                (owner as BookShelfDataRepository).let { repository ->
                    val cache = (repository.coreStore.databaseSource.holder.database as AppDatabase).bookDao().findById(id)
                    // This uses the same 30-minute and needUpdate rule as type 0, but the cache
                    // and the saving step go through the shelf repository's database.
                    if (cache != null && System.currentTimeMillis() - cache.cacheTime * 1000L <= 1800000L && !(if (forceRefresh) true else cache.needUpdate)) {
                        io.reactivex.internal.operators.single.e_2(io.reactivex.Single.just(cache), Function1Adapter(23, ShelfCachedBookMapper.INSTANCE), 2)
                    } else {
                        val remote: io.reactivex.Single<BookModel> = repository.coreStore.network.api.loadBookDetail(id)
                        val transformer = TransformerHolder.lazyTransformer
                        val composed = com.google.common.base.l_2.networkRequest(remote) as io.reactivex.Single<Any>
                        val converted = io.reactivex.internal.operators.single.e_2(composed, Function1Adapter(20, ShelfBookSaver(repository)), 2)
                        val withCached = io.reactivex.internal.operators.single.e_2(converted, Function1Adapter(21, ShelfCachedBookFallback(cache)), 1)
                        io.reactivex.internal.operators.single.e_2(withCached, Function1Adapter(22, ShelfFetchedBookMapper.INSTANCE), 2)
                    }
                }
            }
        }
    }
}
