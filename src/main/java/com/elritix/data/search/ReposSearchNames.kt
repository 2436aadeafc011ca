/*
 * Lets SearchDataRepository's names resolve. Extension functions forward each search call to the
 * SearchApi method of another name, typealiases rename the mapper and the repository, and toEntity
 * extensions turn the search models into the app's filter, book, hot-book and page types. Nothing
 * here holds state; each forwarder returns the API's own Single, so subscription, threading and
 * errors stay the API's.
 */
package com.elritix.data.search

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import com.facebook.appevents.cloudbridge.l
import app.book.model.IsVipBook
import app.book.model.SearchFilterData
import app.book.model.SortFilterOption
import app.book.model.StatusFilterOption
import app.book.model.TagFilterOption
import com.google.android.play.core.appupdate.toPagination
import app.model.SearchHotBook
import database.DatabaseHolder
import io.reactivex.Single
import search.api.SearchApi

// SearchDataRepository names the search API's calls, its holder and its mappers by other names:
// these lead each name to the call or mapper that exists.

/** The mapper function the search requests are mapped with. */
typealias MapperFunction = com.elritix.data.Function1Adapter

/** The search API that the store's holder holds. */
val DatabaseHolder.api: Any? get() = source

fun SearchApi.searchFilter(request: SearchModel): Single<SearchFilterModel> = getSearchFilters(request)

/**
 * section may be null and is passed on unchanged.
 */
fun SearchApi.searchHotBook(section: Int?): Single<SearchHotBookModel> = getHotBooks(section)

/**
 * bookId and size are passed in the same order to getSameAuthorBooks.
 */
fun SearchApi.getAuthorOtherBook(bookId: Int, size: Int): Single<List<SearchBookModel>> = getSameAuthorBooks(bookId, size)

fun SearchApi.searchBook(request: SearchModel): Single<PaginationModel<SearchBookModel>> = search(request)

/**
 * The request model is passed on as it is; only the method name differs from searchBook.
 */
fun SearchApi.searchBookByName(request: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>> =
    searchByBookName(request)

/** The search filters as the app's filter data (tags, statuses, sorts and VIP choices). */
fun SearchFilterModel.toEntity() = SearchFilterData(
    tags.map { TagFilterOption(it.tagName, it.bookNum) },
    status.map { StatusFilterOption(it.statusId, it.statusName) },
    sort.map { SortFilterOption(it.id, it.code, it.name) },
    isVipBook.map { IsVipBook(it.vipBook, it.valueName) }
)

/** The filters of a section search: the same filter data. */
fun SearchFilterModel.toEntitySection() = toEntity()

/**
 * Single and list results go through the same l() call, so both forms map alike.
 */
fun SearchBookModel.toEntity() = l()

fun List<SearchBookModel>.toEntity() = map { it.l() }

/**
 * The books are mapped into a new ArrayList, and posId and title are copied as they are.
 */
fun SearchHotBookModel.toEntity() = SearchHotBook(posId, title, ArrayList(books.map { it.l() }))

/** A page of results with its items mapped by [mapper]. */
fun <T> PaginationModel<T>.toEntity(mapper: (T) -> Any) = toPagination { data.map(mapper) }

/** The section the user reads in, as the search repository names it. */
fun app.analytics.fb.TypedHolder.readSectionId(): Int = getSection()

/** The search repository, as the genre page names it. */
typealias SearchRepository = SearchDataRepository
