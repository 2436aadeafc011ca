/*
 * Fetches the books recommended beside a book and turns the server's BookRecommendModel into the
 * app's BookRecommend. The request goes to the BookSetApi held in the store's networkHolder. It is
 * subscribed on the io scheduler and passes CheckAccountTransformer before each list item is
 * mapped. The store's networkHolder must be set before getRecommend runs, because reading an unset
 * lateinit property throws, and its value must be a BookSetApi or the cast throws.
 */
package com.elritix.data.bookset

import app.bookset.BookSetApi
import app.model.BookRecommend
import app.model.BookRecommendItem
import com.elritix.common.transform.CheckAccountTransformer
import com.elritix.data.network.model.BookRecommendModel
import com.google.android.play.core.appupdate.NetworkModelMapper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The book set repository of the book detail screen, on the book set store's API (networkHolder
 * holds the BookSetApi service). Repositories part, written from its caller (BookDetailViewModel).
 */
class BookSetDataRepository(private val store: BookSetStore) {

    /** The books recommended beside [bookId]; the request asks for the recommended books (recommend_book 1). */
    fun getRecommend(bookId: Int): Single<BookRecommend> =
        (store.networkHolder.value as BookSetApi).getRecommend(bookId, 1)
            .subscribeOn(Schedulers.io())
            .compose(CheckAccountTransformer<BookRecommendModel>())
            .map { model ->
                BookRecommend(
                    ArrayList<Any>(model.list.map {
                        // Item fields pass on in order, and a null cover stays null while any
                        // other goes through NetworkModelMapper.toImage.
                        BookRecommendItem(
                            it.type, it.id, it.eventId, it.prizeId, it.prizeValue, it.freeEndTime, it.freeTimeLimit,
                            it.name, it.cover?.let { cover -> NetworkModelMapper.toImage(cover) }, it.score, it.status, it.bookStatusName,
                            it.className, it.receiveMethod, it.receiveStatus
                        )
                    }),
                    model.dedicatedBookTitle, model.freelimitBookTitle, model.adsFreelimitBookTitle, model.ordinaryBookTitle
                )
            }
}
