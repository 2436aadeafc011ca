/*
 * Opens per-book MMKV stores, one for a book's catalog and one for its chapters, and holds a
 * lazily built Moshi instance plus parameterized List<Any> and Map<String, Any> types, each
 * created once on first use. The companion functions and the instance methods open stores by the
 * same ids, so either path reaches the same data.
 */
package com.elritix.data.cache

import android.support.v4.media.session.KeyValueStore
import com.belvenix.app.BelveNixApplication
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

class CacheClient(context: BelveNixApplication) : KeyValueStore(context) {

    companion object {

        /**
         * The store id embeds the book id, so book 7 gets "book:7:catalog", keeping each book's
         * data apart.
         */
        fun getCatalogStore(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:catalog")


        fun getChapterStore(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")

        fun catalogStore(bookId: Int): MMKV = getCatalogStore(bookId)

        fun chapterStore(bookId: Int): MMKV = getChapterStore(bookId)

    }

    val serializer by lazy {
        Moshi.Builder()
                .build()
    }

    fun moshi(): Moshi = serializer

    /** A book's cached catalog and chapters, each in its own store. */
    fun bookCache(bookId: Int): MMKV = getCatalogStore(bookId)

    fun chapterCache(bookId: Int): MMKV = getChapterStore(bookId)

    val adapter by lazy {
        Types.newParameterizedType(List::class.java, Any::class.java)
    }

    val adapterRequest by lazy {
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    }

}
