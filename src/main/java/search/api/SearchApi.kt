/*
 * Declares the Retrofit endpoints for book search, hot words, placeholders and same-author lists.
 * The aliased imports stand for Retrofit's POST, GET, Body and Query annotations and RxJava's
 * Single. Each method returns a Single, so a request runs only when that Single is subscribed.
 * Relative paths resolve against the base url of the Retrofit instance that creates the interface.
 * POST endpoints send their model as the request body, and GET endpoints pass plain values as
 * query parameters.
 */
package search.api

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.SameAuthorBooksModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.search.network.model.request.TagsSearchModel
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as w_2

interface SearchApi {
    @o_2("v1/search.multi")
    fun search(@a_2 request: SearchModel): w_2<PaginationModel<SearchBookModel>>

    /**
     * Takes the same SearchModel as search, so one request object can drive both the result list
     * and its filters.
     */
    @o_2("v1/search.filters")
    fun getSearchFilters(@a_2 request: SearchModel): w_2<SearchFilterModel>

    @f("v1/hotsearch.words")
    fun getHotWords(): w_2<SearchHotModel>

    @f("v1/search.placeholder_list")
    fun getPlaceholderList(
        @t_2("section") section: Int,
        @t_2("num") num: Int
    ): w_2<PlaceholderListModel>

    /**
     * Retrofit leaves a null section out of the query string rather than sending an empty value.
     */
    @f("v1/hotsearch.book")
    fun getHotBooks(
        @t_2("section") section: Int?
    ): w_2<SearchHotBookModel>

    @o_2("v1/search.book_name")
    fun searchByBookName(
        @a_2 request: SearchByBookNameModel
    ): w_2<PaginationModel<SearchBookModel>>

    @f("v1/search.same_author")
    fun getSameAuthorBooks(
        @t_2("book_id") bookId: Int,
        @t_2("is_get_current_book") isGetCurrentBook: Int,
    ): w_2<List<SearchBookModel>>

    @o_2("v1/search.book_tags")
    fun searchByTags(@a_2 request: TagsSearchModel): w_2<PaginationModel<SearchBookModel>>

    @f("v1/search.same_author_new")
    fun getSameAuthorBooksNew(@t_2("book_id") bookId: Int): w_2<SameAuthorBooksModel>

    @f("v1/search.hot_keyword")
    fun getHotKeywords(@t_2("section") section: Int): w_2<Array<String>>
}
