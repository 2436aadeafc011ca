/*
 * Emits recommendation data for a page from a local cache first, then refreshes it from the
 * network unless the cache is fresh. Subscribing builds a key from the key prefix, app page,
 * section id and user id, reads the cached JSON and its timestamp, and parses the JSON with Moshi.
 * A non-empty cached model is emitted at once, and if it is under 30 minutes old the emitter
 * completes there. Otherwise the request result is routed to handlers that hold the repository,
 * section id and emitter, with the cached model given to the second one.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import util.TimeUtils

class RecommendCacheSubscriber(
    val page: Int?,
    val repository: RecommendDataRepository,
    val appPage: String,
    val pageSize: Int?,
) : io.reactivex.FlowableOnSubscribe<RecommendModel> {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<RecommendModel>) {
        // When page is null, the locally stored section id is used, and the same sid goes into
        // both cache keys and the request.
        val sid = page ?: repository.store.local.sectionId()
        val coreStore = repository.store
        val local = coreStore.local
        val userId = coreStore.userId().toString()
        val prefix = local.keyPrefix()
        val cacheKey = "$prefix:$appPage:recommend:${sid}_$userId"
        val cachedJson = local.getString(cacheKey, "")
        // A blank cached string gives timestamp 0 and an empty RecommendModel, so nothing is
        // emitted unless that model's data is non-empty.
        val cachePair = if (cachedJson.isBlank()) {
            Pair<Long, RecommendModel>(0L, RecommendModel())
        } else {
            // The timestamp is stored under a parallel key with recommend_time in place of
            // recommend and the same sid and user suffix.
            val cachedAt = local.getLong(prefix + ":" + appPage + ":recommend_time:" + sid + "_" + userId)
            val moshi = (local.client as CacheClient).moshi()
            // A null parse result falls back to an empty model instead of failing.
            Pair<Long, RecommendModel>(cachedAt, RecommendModelJsonAdapter(moshi).fromJson(cachedJson) ?: RecommendModel())
        }
        val cacheTime = cachePair.first
        val cacheData = cachePair.second
        val books = cacheData.data
        if (books != null) {
            if (books.isNotEmpty()) {
                emitter.onNext(cacheData)
            }
        }
        // A non-empty cache younger than 30 minutes is served without a network refresh.
        if (TimeUtils.isValidTime(cacheTime)) {
            // Example: a model cached at 1,000,000 ms stays fresh until 2,800,000 ms (1,000,000 +
            // 1,800,000), and at 2,800,001 the request is made.
            if (cacheTime + 30L * 60000L >= System.currentTimeMillis()) {
                val booksCached = cacheData.data
                if (booksCached != null) {
                    if (booksCached.isNotEmpty()) {
                        emitter.onComplete()
                        return
                    }
                }
            }
        }
        val request = coreStore.remote.api.getRecommendIndex(appPage, sid, pageSize)
        val composed = com.google.common.base.l_2.networkRequest(request) as io.reactivex.Single<RecommendModel>
        val withSuccess = io.reactivex.internal.operators.single.d_2(
            composed,
            LambdaAdapter(27, RecommendWithCacheOnNext(repository, sid, appPage, emitter)),
            1,
        )
        val withFallback = io.reactivex.internal.operators.single.d_2(
            withSuccess,
            LambdaAdapter(28, RecommendWithCacheOnComplete(cacheData, emitter)),
            0,
        )
        // Subscribing starts the request. This method returns without completing the emitter, so
        // completion on this path is left to the wrapped handlers.
        io.reactivex.internal.operators.completable.c_2(
            io.reactivex.internal.operators.completable.c_2(withFallback, 2),
            3,
        ).subscribe()
    }
}
