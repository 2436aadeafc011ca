/*
 * Gives the recommend repository's names to existing types, endpoints and mappers, mostly as
 * aliases and one-line delegations with the same parameters. The first-bookshelf steps run in this
 * order: keep a slot only if it has books, take its book ids, fetch those books in one batch call,
 * then add them to the shelf one at a time. Each add blocks the calling thread, so a failing add
 * throws and the books after it are not added. The last-page mapper returns the answer object
 * itself, unchanged.
 */
package com.elritix.data

import app.model.EndPageBook
import app.model.NewGenreGroup
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.Single

// RecommendDataRepository names its results, its API calls and its mapping steps by other names:
// these lead each name to the model, endpoint or mapper that exists.

/** A genre's tag group. */
typealias NewGenreInfo = NewGenreGroup

/** A store section's "more" list. */
typealias StoreRecommendData = app.model.StoreRecommend

/** A recommendation slot's books. */
typealias RecommendInfo = app.model.Recommend

/** A book the last page recommends. */
typealias EndPageSameLikeBook = EndPageBook

/** A store section's "more" list (tj_id [id]); [type] is sent as is_only_current. */
internal fun ApiService.getBookStoreMore(id: String, section: Int, type: Int) = getBookDetailRelBookMore(id, section, type)

/** The books of recommendation slot [appPage] ([num] of them; the server's count when null). */
internal fun ApiService.getRecommendBooks(appPage: String, section: Int, num: Int?) = getRecommendIndex(appPage, section, num)

/** The last page's book with its opening chapters. */
internal fun ApiService.getEndPageBooks(appPage: String, bookId: Int, offset: Int, limit: Int?, chapterLimit: Int?) =
    getChapterBookAroundData(appPage, bookId, offset, limit, chapterLimit)

/**
 * A new NewGenreListMapper is made for each answer, and only its list is kept.
 */
internal val getNewGenreMapper: (NewGenreListModel) -> List<NewGenreInfo> = { NewGenreListMapper(it).list }

/**
 * This and the two values below hand out the same mapper objects, so every caller shares one
 * instance.
 */
internal val getBookStoreMoreMapper = BookStoreMoreMapper

internal val getRecommendMapper = RecommendMapper

internal val getRecommendWithCacheMapper = RecommendWithCacheMapper

/**
 * The last page's book as the API sends it: its chapter texts pass on unchanged (the project
 * writes no decoder of the server's chapter text).
 */
internal val getEndPageBooksMapper: (EndPageBookModel) -> EndPageBookModel = { it }

/** The last page's book as the page's list. */
internal val getEndPageBooksPageMapper: (EndPageBookModel) -> List<EndPageSameLikeBook> = { listOf(EndPageBookMapper(it)) }

/** Only a slot with books fills the first bookshelf. */
internal val initBookLibraryFilter = NonEmptyRecommendFilter

/** The slot's book ids. */
internal val initBookLibraryMapper = RecommendBookIdsMapper

/** The books of the ids, in one batch call. */
internal fun initBookLibraryFirst(repository: RecommendDataRepository): (List<Int>) -> Single<List<BookModel>> = { ids ->
    repository.coreStore.networkStore.api.getBooksBatch(BookBatchModel(ids.toIntArray(), true))
}

/** Puts each of the books on the signed-in user's shelf. */
internal fun initBookLibrarySecond(repository: RecommendDataRepository): (List<BookModel>) -> Unit = { books ->
    val shelf = BookShelfDataRepository(repository.coreStore)
    books.forEach { shelf.addBook(it.id).blockingAwait() }
}

/** A genre group's tags, as the genre mapper names them. */
internal val com.elritix.data.network.model.NewGenreGroupModel.items get() = item
