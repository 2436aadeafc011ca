/*
 * Each callback ends the emitter: success writes the JSON and a millisecond timestamp, then calls
 * onNext and onComplete, while failure picks onComplete or tryOnError by whether cached data
 * existed.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter

/**
 * RecommendCacheSubscriber's success step: stores the fresh recommendation of [appPage] and section
 * [sid] for the current user (under the keys the subscriber reads, with the time it was stored),
 * then emits it and completes the stream.
 */
class RecommendWithCacheOnNext(
    private val repository: RecommendDataRepository,
    private val sid: Int,
    private val appPage: String,
    private val emitter: io.reactivex.FlowableEmitter<RecommendModel>
) : (RecommendModel) -> Unit {
    override fun invoke(model: RecommendModel) {
        val local = repository.store.local
        val userId = repository.store.userId().toString()
        val prefix = local.keyPrefix()
        val moshi = (local.client as CacheClient).moshi()
        // With prefix p, appPage home, sid 3 and user 42 the keys are p:home:recommend:3_42 and
        // p:home:recommend_time:3_42, one entry per user and section.
        local.putString("$prefix:$appPage:recommend:${sid}_$userId", RecommendModelJsonAdapter(moshi).toJson(model))
        local.putLong2(System.currentTimeMillis(), "$prefix:$appPage:recommend_time:${sid}_$userId")
        // The cache writes are issued before onNext, so they precede any downstream reaction to
        // the model.
        emitter.onNext(model)
        emitter.onComplete()
    }
}

/**
 * RecommendCacheSubscriber's failure step: when the cached recommendation [cached] had books (and
 * was emitted already), the stream completes with it; otherwise the request's error ends it.
 */
class RecommendWithCacheOnComplete(
    private val cached: RecommendModel,
    private val emitter: io.reactivex.FlowableEmitter<RecommendModel>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // tryOnError neither throws nor routes to RxJavaPlugins when the stream was already
        // cancelled.
        if (cached.data.isNotEmpty()) emitter.onComplete() else emitter.tryOnError(error)
    }
}
