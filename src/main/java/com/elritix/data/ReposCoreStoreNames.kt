/*
 * Gives the repositories several names for the same parts of CoreStore and of its cache and
 * database parts. Each caller's wording thus resolves to one object: the network client, the
 * key-value cache, the LocalProvider or its Room database. No accessor creates anything except
 * userStore, which builds a fresh SessionTokenSaver on each read. The others return the field's
 * current value. The signed-in user's id falls back to 0 when no user is set. A few NetworkClient
 * and CacheStore functions forward to API endpoints and cache writers, and two of them return the
 * data of the same last-page call.
 */
package com.elritix.data

import app.book.dao.CacheStore
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.ApiClient as NetworkClient

// The repositories name CoreStore's parts by other names: remote, apiClient and network are its
// network client (networkStore); localStore is its key-value cache (cacheStore), which
// ReposCacheNames.kt also names local.

val CoreStore.remote: NetworkClient get() = networkStore

/**
 * apiClient, network and remote all return the same networkStore, so choosing one over another
 * changes nothing.
 */
val CoreStore.apiClient: NetworkClient get() = networkStore

val CoreStore.network: NetworkClient get() = networkStore

/**
 * localStore, local, cache and preference all return the same cacheStore, so data written under
 * one name is read under any of the others.
 */
val CoreStore.localStore: CacheStore get() = cacheStore

/**
 * The signed-in user's id; 0 when no user is signed in (only a positive id counts as logged in).
 */
fun CoreStore.userId(): Int = user?.id ?: 0

/** The section the user reads in, as stored under "section". */
fun CacheStore.section(): Int = getSection()

/** The repositories read the signed-in user's id also as a property. */
val CoreStore.userId: Int get() = userId()

/** The section (store type) the user reads in; the stores name it the current type. */
fun CacheStore.currentType(): Int = getSection()

/** The cache client that CacheStore wraps. */
val CacheStore.cacheProvider: CacheProvider get() = target as CacheProvider

/** The signed-in user's id (0 when no one is signed in), as the user repository names it. */
fun CoreStore.currentUserId(): Int = userId()

/** The app's API service, as the payment, ranking and account repositories name it. */
internal val CoreStore.cloudStore: com.elritix.data.network.ApiService get() = networkStore.api

/** The store's database part (LocalProvider), as the book, shelf and user repositories name it. */
val CoreStore.database: com.elritix.data.database.LocalProvider get() = dbStore

/** The store's database part, as the book load task names it. */
val CoreStore.databaseSource: com.elritix.data.database.LocalProvider get() = dbStore

/** The store's database part, as the shelf and purchase repositories name it. */
val CoreStore.localProvider: com.elritix.data.database.LocalProvider get() = dbStore

/** The holder of the Room database that the database part reads. */
val com.elritix.data.database.LocalProvider.provider: storage.DatabaseHolder get() = holder

/** The holder of the Room database, as the shelf repository names it. */
val com.elritix.data.database.LocalProvider.databaseHolder: storage.DatabaseHolder get() = holder

/** The Room database the holder holds. */
val storage.DatabaseHolder.appDatabase: com.elritix.data.database.AppDatabase get() = database

/** The store's key-value cache, as the book and preference repositories name it. */
val CoreStore.cache: CacheStore get() = cacheStore

/** The cache client that the cache store wraps, as the book repository names it. */
val CacheStore.factory: CacheProvider get() = target as CacheProvider

/** The cache client that the cache store wraps, as the genre and ranking sources name it. */
val CacheStore.cache: Any? get() = target

/** A book's stored catalog. */
fun CacheProvider.bookCache(bookId: Int) = com.elritix.data.cache.CacheClient.catalogStore(bookId)

/** A book's stored chapters. */
fun CacheProvider.chapterCache(bookId: Int) = com.elritix.data.cache.CacheClient.chapterStore(bookId)

// The network client's calls that BookDataRepository names on it (RemoteProvider's forms, on the
// API's endpoints).

/** The books of [bookIds] in one batch call. */
fun NetworkClient.getBookBatch(bookIds: IntArray) =
    api.getBooksBatch(com.elritix.data.network.request.BookBatchModel(bookIds, true))

/** The last-page premium activity of a book (its book and its prize event). */
fun NetworkClient.getDedicatedCouponInfo(bookId: Int) =
    api.getLastPageBookPrivilegeInfo(bookId).map { it.data }

/** The book the last page offers, from the same last-page activity. */
fun NetworkClient.getLastPageBookInfo(bookId: Int) =
    api.getLastPageBookPrivilegeInfo(bookId).map { it.data }

/** The current section id (RecommendCacheSubscriber's name). */
fun CacheStore.sectionId(): Int = getSection()

/** The prefix of the keys kept per language (RecommendCacheSubscriber's name). */
fun CacheStore.keyPrefix(): String = prefix()

/** Stores [value] under [key] (RankingTabCacheSource's name; the cache writes in the background). */
fun CacheStore.putStringEnqueue(key: String, value: String) = putString(key, value)

/** Stores [value] under [key] (RankingTabCacheSource's name). */
fun CacheStore.putLongEnqueue(key: String, value: Long) = putLong2(value, key)

/** The session's token holder, as the login repository names it (AuthDataRepository.proviceUser). */
internal val CoreStore.userStore: SessionTokenSaver get() = SessionTokenSaver(this)

/** Keeps a signed-in user's token as the session's token: the store's and the network client's. */
internal class SessionTokenSaver(private val coreStore: CoreStore) {
    // Both copies are set, so the store's token and the one the network client holds are the same
    // value.
    fun saveUserToken(user: com.norleren.comic.cache.sqlite.UserStore.UserIdAndToken) {
        // The store's copy is set first, and the network client's copy is then set from the same
        // user value.
        coreStore.token = user.token
        coreStore.networkStore.updateToken(user.token)
    }
}
