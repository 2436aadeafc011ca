/*
 * Stores an author's note for one chapter as JSON in a per-book MMKV store, keyed by the chapter
 * id.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterAuthorWordModelJsonAdapter

internal class ChapterAuthorWordSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (ChapterAuthorWordModel) -> Unit {
    override fun invoke(model: ChapterAuthorWordModel) {
        // Each call builds a new adapter from the cache client's Moshi instance.
        val adapter: JsonAdapter<ChapterAuthorWordModel> =
            ChapterAuthorWordModelJsonAdapter(repository.dataSource.cacheStore.client.moshi)
        // For bookId 42 and chapterId 7, the store id is "book:42:AuthorWord" and the key is "7".
        MMKV.mmkvWithID("book:$bookId:AuthorWord")
            .k(chapterId.toString(), adapter.toJson(model))
    }
}
