/*
 * Wraps the search API in reactive calls. Most methods build a request model scoped to the section
 * id that TypedHolder returns, send it through SearchApi, and convert the network model to app
 * entities. In the filter and book searches, section 1 or 2 is widened to both in the request's
 * sections array; other sections go alone. Most results pass through l_2.networkRequest and come
 * back as MappedSingle, paired with a converter. Search history is a keyword list kept in
 * TypedHolder under "history", rewritten whole on each save, delete or clear.
 */
package com.elritix.data.search

import androidx.work.impl.model.RepositoryStore
import com.google.common.base.l_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.transform.ObservableTransformers
import com.elritix.common.transform.TransformUtils
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.search.network.model.request.TagsSearchModel
import app.model.SearchBook
import database.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.internal.operators.single.e_2 as MappedSingle
import app.analytics.fb.TypedHolder
import io.reactivex.Single
import search.api.SearchApi
import java.util.concurrent.TimeUnit

/**
 * Every method casts store.typedHolder to TypedHolder and store.databaseHolder (and its api) to
 * DatabaseHolder and SearchApi. A store holding other types makes each call throw
 * ClassCastException.
 */
class SearchDataRepository(
    val store: RepositoryStore,
) {

    /**
     * The sectionId parameter is sent as the request's pageIndex, and keyword as its words. The
     * fixed ids string and the widened sections array complete the request.
     */
    fun searchFilter(sectionId: Int, keyword: String): MappedSingle {
        val cacheSectionId = (store.typedHolder as TypedHolder).readSectionId()
        // Sections 1 and 2 are searched together; any other section on its own.
        val sections = if (cacheSectionId != 1 && cacheSectionId != 2) {
            intArrayOf((store.typedHolder as TypedHolder).readSectionId())
        } else {
            intArrayOf(1, 2)
        }
        val single: Single<SearchFilterModel> = ((store.databaseHolder as DatabaseHolder).api as SearchApi)
            .searchFilter(
                SearchModel(
                    pageIndex = sectionId,
                    words = keyword,
                    ids = "1,2,7,9,13,17,25",
                    sections = sections
                )
            )
        val transformer = ObservableTransformers.schedulers
        // The cast to Single<*> drops the element type, so nothing checks at compile time that the
        // mapper's SearchFilterModel input matches what the request emits.
        val composed = l_2.networkRequest(single) as Single<*>
        return MappedSingle(composed, MapperFunction(3, { filter: SearchFilterModel -> filter.toEntity() }), 2)
    }

    fun searchFilter(
        sectionId: Int,
        useCacheAsFirst: Boolean,
        tag: String?,
        classId: String?,
        groupId: String?
    ): MappedSingle {
        val cacheSectionId = (store.typedHolder as TypedHolder).readSectionId()
        // When useCacheAsFirst is set, a non-null groupId, even an empty one, is sent as ids; only
        // a null groupId falls back to the cached section id as text. For example, groupId null
        // with cached section 5 gives "5". When useCacheAsFirst is not set, ids is null.
        val ids = if (useCacheAsFirst) {
            if (groupId != null && groupId.length != 0 || groupId != null) groupId else cacheSectionId.toString()
        } else {
            null
        }
        // Same rule as the keyword filter: cached section 1 or 2 gives [1, 2]; cached section 5
        // gives [5].
        val sections = if (cacheSectionId != 1 && cacheSectionId != 2) {
            intArrayOf((store.typedHolder as TypedHolder).readSectionId())
        } else {
            intArrayOf(1, 2)
        }
        val single: Single<SearchFilterModel> = ((store.databaseHolder as DatabaseHolder).api as SearchApi)
            .searchFilter(
                SearchModel(
                    pageIndex = sectionId,
                    words = "",
                    ids = ids,
                    classification = tag,
                    category = classId,
                    tag = null,
                    updateStatus = null,
                    sections = sections
                )
            )
        val transformer = ObservableTransformers.schedulers
        val composed = l_2.networkRequest(single) as Single<*>
        // Unlike the keyword filter, this one converts with toEntitySection.
        return MappedSingle(composed, MapperFunction(8, { filter: SearchFilterModel -> filter.toEntitySection() }), 2)
    }

    fun searchHotBook(): MappedSingle {
        // The hot-book request takes the cached section id as it is, without the 1-and-2 widening.
        val cacheSectionId = (store.typedHolder as TypedHolder).readSectionId()
        val single: Single<SearchHotBookModel> = ((store.databaseHolder as DatabaseHolder).api as SearchApi)
            .searchHotBook(cacheSectionId)
        val transformer = ObservableTransformers.schedulers
        val composed = l_2.networkRequest(single) as Single<*>
        return MappedSingle(composed, MapperFunction(4, { hotBook: SearchHotBookModel -> hotBook.toEntity() }), 2)
    }

    /**
     * Not scoped to any section: only bookId and size reach the API.
     */
    fun getAuthorOtherBook(bookId: Int, size: Int): MappedSingle {
        val single: Single<List<SearchBookModel>> = ((store.databaseHolder as DatabaseHolder).api as SearchApi)
            .getAuthorOtherBook(bookId, size)
        val transformer = ObservableTransformers.schedulers
        val composed = l_2.networkRequest(single) as Single<*>
        return MappedSingle(composed, MapperFunction(7, { models: List<SearchBookModel> -> models.toEntity() }), 2)
    }

    fun searchBook(
        keyword: String,
        pageIndex: Int,
        categoryId: String?,
        tagId: String?,
        updateStatus: String?,
        ids: String?,
        isVipBook: Boolean?,
        classification: String?,
        ccId: Int?,
        finishId: Int?
    ): MappedSingle {
        val cacheSectionId = (store.typedHolder as TypedHolder).readSectionId()
        // A VIP search with no ids defaults to the cached section. For example, isVipBook true,
        // ids "" and cached section 3 give "3". If isVipBook is false or null, ids passes through
        // unchanged, null included.
        val finalIds = if (isVipBook == true && ids.isNullOrEmpty()) {
            cacheSectionId.toString()
        } else ids
        val sections = if (cacheSectionId != 1 && cacheSectionId != 2) {
            intArrayOf((store.typedHolder as TypedHolder).readSectionId())
        } else {
            intArrayOf(1, 2)
        }
        val single: Single<PaginationModel<SearchBookModel>> =
            ((store.databaseHolder as DatabaseHolder).api as SearchApi)
                .searchBook(
                    SearchModel(
                        pageIndex = pageIndex,
                        words = keyword,
                        ids = finalIds,
                        ccId = ccId,
                        finishId = finishId,
                        classification = classification,
                        category = categoryId,
                        tag = tagId,
                        updateStatus = updateStatus,
                        sections = sections
                    )
                )
        val transformer = ObservableTransformers.schedulers
        val composed = l_2.networkRequest(single) as Single<*>
        return MappedSingle(
            composed,
            MapperFunction(5, { page: PaginationModel<SearchBookModel> -> page.toEntity { item -> item.toEntity() } }),
            2
        )
    }

    /**
     * Always asks for the first page (pageIndex 0) with 12 books, filtered only by ids,
     * classification and the section rule.
     */
    fun searchBook(ids: String?, classification: String?): MappedSingle {
        val cacheSectionId = (store.typedHolder as TypedHolder).readSectionId()
        val sections = if (cacheSectionId != 1 && cacheSectionId != 2) {
            intArrayOf((store.typedHolder as TypedHolder).readSectionId())
        } else {
            intArrayOf(1, 2)
        }
        val single: Single<PaginationModel<SearchBookModel>> =
            ((store.databaseHolder as DatabaseHolder).api as SearchApi)
                .searchBook(
                    SearchModel(
                        pageIndex = 0,
                        sizeBook = 12,
                        ids = ids,
                        classification = classification,
                        sections = sections
                    )
                )
        val transformer = ObservableTransformers.schedulers
        val composed = l_2.networkRequest(single) as Single<*>
        return MappedSingle(
            composed,
            MapperFunction(9, { page: PaginationModel<SearchBookModel> -> page.toEntity { item -> item.toEntity() } }),
            2
        )
    }

    fun searchBookByName(bookName: String): MappedSingle {
        // The name search sends the cached section as a single value, so sections 1 and 2 are not
        // combined here.
        val cacheSectionId = (store.typedHolder as TypedHolder).readSectionId()
        val single: Single<PaginationModel<SearchBookModel>> =
            ((store.databaseHolder as DatabaseHolder).api as SearchApi)
                .searchBookByName(SearchByBookNameModel(bookName = bookName, section = cacheSectionId))
        val transformer = ObservableTransformers.schedulers
        val composed = l_2.networkRequest(single) as Single<*>
        return MappedSingle(
            composed,
            MapperFunction(6, { page: PaginationModel<SearchBookModel> -> page.toEntity { item -> item.toEntity() } }),
            2
        )
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    val cacheDurationMillis: Long =
        TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)

    // Served through the "hot_words" cache entry.
    fun searchHotWordNew(): Flowable<Long> = TransformUtils.withCache(
        "hot_words",
        { cacheDurationMillis }
    )

    /** The books with [tag] in the section named by [section] (its id as text); the first page. */
    fun searchBookByTag(section: String, tag: String): Single<List<SearchBook>> {
        // A section text that is not a number, such as "abc", becomes a null section in the
        // request rather than an error.
        val single: Single<PaginationModel<SearchBookModel>> = ((store.databaseHolder as DatabaseHolder).api as SearchApi)
            .searchByTags(TagsSearchModel(tags = tag, section = section.toIntOrNull()))
        // Only the page's data items are converted; the pagination fields of the wrapper are
        // dropped.
        return l_2.networkRequest(single).map { page -> page.data.map { it.toEntity() } }
    }

    /** The hot search keywords of the cached section, as the search hint screen lists them. */
    fun searchHotWords(): io.reactivex.Flowable<List<String>> =
        ((store.databaseHolder as DatabaseHolder).api as SearchApi)
            .getHotKeywords((store.typedHolder as TypedHolder).readSectionId())
            .map { it.toList() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .toFlowable()
    /** The saved search keywords, newest first, again at each change of the history. */
    val searchHistory: io.reactivex.Observable<List<String>>
        get() = TransformUtils.rxCache(SEARCH_HISTORY) {
            (store.typedHolder as TypedHolder).getWords(SEARCH_HISTORY).second.filterNotNull()
        }.toObservable()

    /** Puts [keyword] first in the search history (an earlier copy of it is dropped). */
    fun saveSearchKeyword(keyword: String) {
        val holder = store.typedHolder as TypedHolder
        // Nulls are dropped and every stored copy of keyword is removed before it is put first.
        // For example, saving "a" into [b, a, c] gives [a, b, c].
        holder.putWords(SEARCH_HISTORY, listOf(keyword) + holder.getWords(SEARCH_HISTORY).second.filterNotNull().filter { it != keyword })
        // Each write to the history in this class is followed by track with the same key.
        TransformUtils.track(SEARCH_HISTORY)
    }

    /** Drops [keyword] from the search history. */
    fun deleteSearchKeyword(keyword: String) {
        val holder = store.typedHolder as TypedHolder
        // Removes every copy, not just the first. For example, deleting "a" from [a, b, a] leaves
        // [b]; a keyword that is not present leaves the list unchanged apart from dropped nulls.
        holder.putWords(SEARCH_HISTORY, holder.getWords(SEARCH_HISTORY).second.filterNotNull().filter { it != keyword })
        TransformUtils.track(SEARCH_HISTORY)
    }

    /** Empties the search history. */
    fun clearSearchHistory() {
        (store.typedHolder as TypedHolder).putWords(SEARCH_HISTORY, emptyList())
        TransformUtils.track(SEARCH_HISTORY)
    }

    private companion object {
        /** The cache key of the search history (stored per language by TypedHolder). */
        const val SEARCH_HISTORY = "history"
    }
}
