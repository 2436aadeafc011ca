/*
 * Saves the recommended books as JSON under init_read_history_<userId>, pairing each book with a
 * new extension record for the current user.
 */
package com.elritix.data

import com.facebook.appevents.JsonUtil
import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel

/**
 * Caches the recommended books as the initial read history of the current user.
 */
internal class RecommendDataRepositoryInitReadLogJob1(
    private val repository: RecommendDataRepository
) : Function1<RecommendModel, Unit> {
    override fun invoke(recommend: RecommendModel) {
        with(repository.coreStore) {
            // userId is read once, so the cache key and every extension record refer to the same
            // user.
            val userId = userId()
            cacheStore.run {
                putString(
                    "init_read_history_$userId",
                    JsonUtil.listToJson(
                        cacheProvider.moshi(),
                        BookAndExtensionModel::class.java,
                        recommend.books.map {
                            // Each extension gets the book's id and a timestamp in seconds, so
                            // 12,345 ms becomes 12. currentTimeMillis is read once per book, so
                            // the stamps can differ between books.
                            BookAndExtensionModel(
                                it,
                                BookExtensionModel(
                                    it.bookId, 0, 1, 0, "",
                                    System.currentTimeMillis() / 1000,
                                    false, false, userId, false, "", ""
                                ))
                        }.toList()))
            }
        }
    }
}
