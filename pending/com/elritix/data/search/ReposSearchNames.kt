package com.elritix.data.search

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import com.facebook.appevents.cloudbridge.toDomainModel
import com.facebook.appevents.cloudbridge.toSearchFilter
import com.google.android.play.core.appupdate.J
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

fun SearchApi.searchHotBook(section: Int?): Single<SearchHotBookModel> = getHotBooks(section)

fun SearchApi.getAuthorOtherBook(bookId: Int, size: Int): Single<List<SearchBookModel>> = getSameAuthorBooks(bookId, size)

fun SearchApi.searchBook(request: SearchModel): Single<PaginationModel<SearchBookModel>> = search(request)

fun SearchApi.searchBookByName(request: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>> =
    searchByBookName(request)

fun SearchFilterModel.toEntity() = toSearchFilter()

/** The filters of a section search: the same filter data. */
fun SearchFilterModel.toEntitySection() = toSearchFilter()

fun SearchBookModel.toEntity() = toDomainModel()

fun List<SearchBookModel>.toEntity() = map { it.toDomainModel() }

fun SearchHotBookModel.toEntity() = SearchHotBook(posId, title, ArrayList(books.map { it.toDomainModel() }))

/** A page of results with its items mapped by [mapper]. */
fun <T> PaginationModel<T>.toEntity(mapper: (T) -> Any) = J { data.map(mapper) }

/** The request step of the search calls, under the name SearchDataRepository gives it. */
fun <T : Any> com.google.common.base.l_2.composeSingle(single: Single<T>, same: Any?): Single<T> = g(single, same)

/** The section the user reads in, as the search repository names it. */
fun app.analytics.fb.TypedHolder.readSectionId(): Int = getSection()
