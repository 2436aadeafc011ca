/*
 * Stores a freshly fetched chapter catalog for one book in a fixed order. It first updates the
 * book row's catalog summary, then the user's library row, then writes a JSON copy to the catalog
 * cache, and finally repairs the cached chapter details. That last step reads the catalog back
 * from the cache store, so it relies on the cache write just before it. Cached details whose
 * update time differs from the catalog entry are evicted, and the rest have their previous and
 * next links rewritten when their neighbours have shifted.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import entity.FavoriteBookModel

    class GetBookCatalogAction(
        private val repository: BookDataRepository,
        private val bookId: Int
    ) : (SimpleBookCatalogModel) -> Unit {
        override fun invoke(model: SimpleBookCatalogModel) {
            // save last and update favorite
            val list = model.chapters
            val last = list.lastOrNull()
            // Stores the chapter count and the last chapter's id and title, which are 0 and empty
            // when the catalog has no chapters. The time is in whole seconds because the integer
            // division drops the milliseconds, so 1234567 ms becomes 1234.
            repository.dataSource.userDao.provider.database.bookDao().updateCatalogInfo(
                bookId,
                model.chapterCount,
                last?.id ?: 0,
                last?.title ?: "",
                System.currentTimeMillis() / 1000
            )

            // The first catalog chapter, or 0 when the catalog is empty: the existing row's first
            // chapter, or a new row's chapter.
            val first = list.firstOrNull()
            val chapterId = first?.id ?: 0
            val userId = repository.dataSource.currentUserId()
            val dao = repository.dataSource.userDao.provider.database.bookExtensionDao()
            val favorite = dao.find(userId, bookId)
            // Updates only the first chapter of this user's existing row (the saved chapter and
            // position stay) if present, otherwise inserts one so a row always exists afterwards.
            if (favorite != null)
                repository.dataSource.userDao.provider.database.openHelper.writableDatabase.execSQL(
                    "update library set firstChapterId=? where bookId=? and uid=?",
                    arrayOf<Any>(chapterId, bookId, userId)
                )
            else
                dao.insert(FavoriteBookModel(bookId = bookId, chapterId = chapterId, userId = userId))

            // save catalog data as cache
            val cacheClient = repository.dataSource.cacheStore.client
            val catalogCache = CacheClient.bookCatalogCache(bookId)
            val catalogJson = SimpleBookCatalogModelJsonAdapter(cacheClient.moshi()).toJson(model)
            // The entry is keyed by the book id as a string inside this book's own catalog cache.
            catalogCache.encode(bookId.toString(), catalogJson)

            // update prev and next chapters if catalog is changed
            val catalogList = repository.dataSource.cacheStore.getCatalog(bookId) ?: return
            val size = catalogList.size

            val detailCache = CacheClient.chapterDetailCache(bookId)
            val adapter: JsonAdapter<ChapterDetailModel> =
                ChapterDetailModelJsonAdapter(repository.dataSource.cacheStore.client.moshi())

            for ((index, catalog) in catalogList.withIndex()) {
                val key = catalog.id.toString()
                // Only chapters that already have a cached detail are touched; absent entries, or
                // entries the adapter parses to null, are left as they are.
                detailCache.decodeString(key)?.let { json ->
                    adapter.fromJson(json)?.let { detail ->
                        if (detail.updateTime != catalog.updateTime) {
                            // A different update time marks the cached detail as stale, so it is
                            // dropped rather than patched.
                            detailCache.remove(key)
                        } else {
                            // With three chapters, index 0 has no previous chapter, index 2 has no
                            // next chapter, and index 1 links to both of them.
                            val prev = if (index > 0) catalogList[index - 1] else null
                            val next = if (index < size - 1) catalogList[index + 1] else null
                            // The entry is rewritten only when a neighbour id differs, for example
                            // after a chapter is inserted between two cached ones.
                            if (detail.prevChapter?.id != prev?.id || detail.nextChapter?.id != next?.id) {
                                detailCache.encode(
                                    key,
                                    adapter.toJson(
                                        detail.copy(
                                            prevChapter = prev?.let {
                                                // The neighbour stubs carry only the id, title and
                                                // vip flag from the catalog entry.
                                                ChapterDetailModel(
                                                    it.id, it.title, it.vip
                                                )
                                            },
                                            nextChapter = next?.let {
                                                ChapterDetailModel(
                                                    it.id, it.title, it.vip
                                                )
                                            }
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
