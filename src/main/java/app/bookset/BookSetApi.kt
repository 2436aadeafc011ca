/*
 * Declares the Retrofit calls for book sets: the books that can be bought, recommendations at the
 * end of reading, similar popular books, other sets and per-book recommendations, plus one POST
 * that buys books in a batch. Each call returns an RxJava Single, so the request runs only when
 * subscribed and then emits one parsed model or an error.
 */
package app.bookset

import com.elritix.common.network.model.MessageModel
import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel
import com.elritix.data.bookset.network.model.BookSetEndRecommendModel
import com.elritix.data.bookset.network.model.BookSetPurchaseInfoModel
import com.elritix.data.bookset.network.model.BookSetRecommendModel
import com.elritix.data.bookset.network.model.request.BookSetPurchaseRequest
import com.elritix.data.network.model.BookRecommendModel

import retrofit2.http.Body
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query

import io.reactivex.Single

/**
 * Every endpoint is addressed by the book_id query parameter and returns a Single.
 */
interface BookSetApi {
    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path
     * instead of its host root.
     */
    @Get("v1/book_set.purchase_book_list")
    fun getPurchaseBookList(@Query(value = "book_id") bookId: Int): Single<BookSetPurchaseInfoModel>

    @Get("v1/book_set.read_end_recommend")
    fun getEndRecommend(
        @Query(value = "book_id") bookId: Int
    ): Single<BookSetEndRecommendModel>

    /**
     * Both query values are always sent, since Int parameters cannot be null.
     */
    @Get("v1/book.similar_hot_book_list")
    fun getSimilarHotBooks(
        @Query(value = "book_id") bookId: Int,
        @Query(value = "limit") limit: Int,
    ): Single<BookSetEndRecommendListModel>

    /**
     * The request object becomes the POST body through the configured converter; the reply is read
     * as a generic message model rather than a book-set model.
     */
    @Post("v1/book_set.batch_purchase_book")
    fun batchPurchaseBooks(@Body request: BookSetPurchaseRequest): Single<MessageModel>

    @Get("v1/book_set.other_list")
    fun getOtherBookSets(@Query("book_id") bookId: Int): Single<BookSetRecommendModel>

    /** The books recommended beside a book (its detail page), in the sections of dedicated, free and other books. */
    @Get("v1/chapter.user_preference_books")
    fun getRecommend(
        @Query("book_id") bookId: Int,
        @Query("recommend_book") recommendBook: Int
    ): Single<BookRecommendModel>
}
