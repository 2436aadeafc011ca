/*
 * Emits exclusive recommendations for one channel. It reads first from a JSON cache keyed by
 * language, type, channel and user, and then refreshes from the API when that cache is stale,
 * empty or bypassed. The cached list is parsed with Moshi as a List of StoreRecommendModel, and
 * its save time comes from a separate key. On a network call, the success handler gets type,
 * channelId and the emitter, and the error handler gets the cached rows.
 */
package com.elritix.data

import com.elritix.common.transform.TransformerHolder
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import kotlin.Pair
import util.TimeUtils

class ExclusiveRecommendEmitter(
    val typeId: Int?,
    val repository: StoreDataRepository,
    val channelId: String,
    val forceRefresh: Boolean,
) : io.reactivex.FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        repository.run {
            val type = typeId ?: coreStore.localStore.currentType()
            val store = coreStore.localStore
            val userId = coreStore.userId().toString()
            val language = store.getLanguage()
            val json = store.getString("$language:exclusive_recommend_${type}_${channelId}_$userId", "")
            val (time, rows) = if (json.isBlank()) {
                Pair(0L, null)
            } else {
                val moshi = (store.cacheProvider as CacheProvider).moshi()
                val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = moshi.adapter<Any>(listType, cc.d_2.a, null).fromJson(json) as List<*>?
                Pair(store.getLong("$language:exclusive_recommend_time${type}_${channelId}_$userId"), list)
            }
            // An empty cached list counts as no cache here: it is not emitted and cannot end the
            // stream early.
            if (rows != null && rows.isNotEmpty() && !forceRefresh) {
                emitter.onNext(rows)
            }
            val expire = if (forceRefresh) networkExpire else defaultExpire
            if (TimeUtils.isValidTime(time) && time + expire >= System.currentTimeMillis() && rows != null && rows.isNotEmpty()) {
                emitter.onComplete()
            } else {
                // This is computed the same way as type, so the request uses the explicit typeId
                // or else the store's current type.
                val requestType = typeId ?: coreStore.localStore.currentType()
                val remote: io.reactivex.Single<SubRecommendModel> = coreStore.network.api.getExclusiveRecommend(channelId, requestType)
                val transformer = TransformerHolder.lazyTransformer
                val composed = com.google.common.base.l_2.networkRequest(remote) as io.reactivex.Single<Any>
                val observed = io.reactivex.internal.operators.single.d_2(composed, Function1Adapter(15, exclusiveRecommendSuccess(repository, type, channelId, emitter)), 1)
                val handled = io.reactivex.internal.operators.single.d_2(observed, Function1Adapter(16, exclusiveRecommendError(rows, emitter)), 0)
                val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
                // On this path, completion is left to the two handlers, which hold the emitter.
                io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe()
            }
        }
    }
}
