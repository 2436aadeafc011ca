/*
 * Decides, for one chapter of one book, whether to answer from the per-book MMKV chapter cache or
 * from the remote getChapterDetail request, and returns the assembled Single chain without
 * subscribing to it. The cached JSON is looked up by chapter id and handed to a
 * ChapterDetailModelJsonAdapter built on the cache client's moshi(). Three branches then wrap
 * either a fetch or the cached model with their own handlers. All of them share one
 * ChapterDetailHandleSuccess built from autoBuy, the repository and bookId.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import java.util.concurrent.Callable

/**
 * 优先使用本地缓存的章节内容，缓存缺失或需要重新校验时从网络获取。
 */
class ChapterDetailCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val requireFreeCheck: Boolean,
    val refresh: Boolean,
    val autoBuy: Boolean,
) : Callable<Any> {
    override fun call(): Any {
        val coreStore = repository.coreStore
        val cacheClient = coreStore.local.cache as CacheClient
        val mmkv: MMKV = CacheClient.chapterCache(bookId)
        // The per-book store is keyed by the chapter id as a string; a null result sends the call
        // straight to the network branch below.
        val json = mmkv.f("$chapterId")
        val localCache: ChapterDetailModel? = if (json == null) {
            null
        } else {
            ChapterDetailModelJsonAdapter(cacheClient.moshi()).b(json) as ChapterDetailModel?
        }

        val handleSuccess = ChapterDetailHandleSuccess(autoBuy, repository, bookId)

        // The network is used when nothing is cached, or when requireFreeCheck is set and the
        // cached chapter has chargeType 1. With requireFreeCheck false, a cached chargeType 1
        // chapter is used as is.
        val v_: io.reactivex.internal.operators.single.e_2 = if (localCache == null ||
            (requireFreeCheck && localCache.chargeType == 1)
        ) {
            val fetch = coreStore.remote.getChapterDetail(bookId, chapterId, false, refresh)
            val handled = io.reactivex.internal.operators.single.d_2(
                fetch,
                ChapterDetailHandleFetch(handleSuccess),
                1
            )
            io.reactivex.internal.operators.single.e_2(handled, ChapterDetailHandleFetchError, 2)
        } else {
            // A cached model with null content still goes to the network, but its result passes
            // through ChapterDetailHandleSuccessMapper and ChapterDetailHandleSuccessEmpty instead
            // of the fetch handlers above.
            if (localCache.content == null) {
                val fetch = coreStore.remote.getChapterDetail(bookId, chapterId, false, refresh)
                val handled = io.reactivex.internal.operators.single.d_2(
                    fetch,
                    ChapterDetailHandleSuccessMapper(handleSuccess),
                    1
                )
                io.reactivex.internal.operators.single.e_2(handled, ChapterDetailHandleSuccessEmpty, 2)
            } else {
                // Only a cached model with non-null content is served without a request, through
                // ChapterDetailHandleCached.
                io.reactivex.internal.operators.single.e_2(
                    if_.w_2.c(localCache),
                    ChapterDetailHandleCached,
                    2
                )
            }
        }

        return v_
    }
}
