package com.elritix.data

import com.elritix.common.transform.ObservableTransformers
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecommendDataRepository(val coreStore: CoreStore) {

    /** The store under the name the cache subscriber reads it by. */
    val store: CoreStore get() = coreStore

    /**
     * Zero milliseconds, so an expiry check starting from this value begins at once rather than
     * after a delay.
     */
    private val expireCheckInitDuration = TimeUnit.SECONDS.toMillis(0)

    fun getNewGenre(genreId: Int?): Flowable<List<NewGenreInfo>> {
        return Flowable.create(
            NewGenreOnSubscribe(
                this,
                genreId ?: coreStore.preference.getGenderPreference()
            ), BackpressureStrategy.BUFFER
        )
            .map(getNewGenreMapper)
    }

    fun getBookStoreMore(
        type: Int,
        id: String,
        genreId: Int?
    ): Single<StoreRecommendData> {
        return coreStore.apiClient.service.getBookStoreMore(
            id,
            genreId ?: coreStore.preference.getGenderPreference(),
            type
        )
            .compose(ObservableTransformers.singleIoMain())
            .map(getBookStoreMoreMapper)
    }

    /**
     * The "more" list of store section [id], as the section's "more" page asks for it; the
     * endpoint sends the whole list, so [offset] 0 and a null [limit] are what it serves.
     */
    fun getBookStoreMore(id: String, offset: Int, limit: Int?): Single<StoreRecommendData> =
        getBookStoreMore(type = 0, id = id, genreId = null)

    fun getRecommend(
        appPage: String,
        genreId: Int?,
        bookId: Int?
    ): Single<RecommendInfo> {
        return coreStore.apiClient.service.getRecommendBooks(
            appPage,
            genreId ?: coreStore.preference.getGenderPreference(), bookId
        )
            .compose(ObservableTransformers.singleIoMain())
            .map(getRecommendMapper)
    }

    /**
     * Emits through a buffered Flowable so that several values, such as a cached result and a
     * fresh one, can arrive in turn without backpressure dropping any.
     */
    fun getRecommendWithCache(
        appPage: String,
        genreId: Int?,
        bookId: Int?
    ): Flowable<RecommendInfo> {
        return Flowable.create(
            RecommendCacheSubscriber(
                genreId,
                this,
                appPage,
                bookId
            ),
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .map(getRecommendWithCacheMapper)
    }

    fun getEndPageBooks(bookId: Int, itemRand: Int): Single<List<EndPageSameLikeBook>> {
        // Requests the "book_end" page with fixed arguments 5 and 1. The first mapper runs before
        // the io/main transform, the page mapper after it.
        return coreStore.apiClient.service.getEndPageBooks("book_end", bookId, itemRand, 5, 1)
            .map(getEndPageBooksMapper)
            .compose(ObservableTransformers.singleIoMain())
            .map(getEndPageBooksPageMapper)
    }

    /** The books the last page of [bookId] recommends (the first of them). */
    fun fetchEndPageBooks(bookId: Int): Single<List<EndPageSameLikeBook>> = getEndPageBooks(bookId, 0)

    /**
     * Recommended books for "init_bookshelf" go through a filter first, so when nothing passes,
     * the Maybe completes empty and no further steps run.
     */
    fun initBookLibrary(): Completable {
        val genreId =
            coreStore.preference.getGenderPreference()
        // Unlike the other calls here, no scheduler transform is applied, so the request runs on
        // whichever thread subscribes.
        return coreStore.apiClient.service
            .getRecommendBooks("init_bookshelf", genreId, null)
            .filter(initBookLibraryFilter)
            .map(initBookLibraryMapper)
            .flatMapSingle(initBookLibraryFirst(this))
            .doOnSuccess(initBookLibrarySecond(this))
            .ignoreElement()
    }

    /** The discover channels of the current section: the cached list first, then a fresh one when it is stale or [refresh]. */
    @Suppress("UNCHECKED_CAST")
    fun fetchDiscoverChannels(refresh: Boolean): Flowable<app.model.DiscoverChannelList> =
        StoreDataRepository(coreStore).getChannelList(refresh) as Flowable<app.model.DiscoverChannelList>
}
