/*
 * Emits new-type store recommendations for one type and user. It reads first from a JSON cache of
 * StoreRecommendModel lists keyed by language, type and user, then calls the API when the cache is
 * stale, empty or bypassed by forceRefresh. For type 1, the request carries a flag that is cleared
 * once a loaded user is more than a day old. Success and error handlers built with the emitter
 * take over the stream on the network path.
 */
package com.elritix.data

import com.elritix.common.transform.TransformerHolder
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.StoreRecommendModel
import kotlin.Pair
import util.TimeUtils

class NewTypeStoreRecommendEmitter(
    val typeId: Int?, val repository: StoreDataRepository, val forceRefresh: Boolean, val type: Int
) : io.reactivex.FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        repository.run {
            val typeIdTemp = typeId ?: coreStore.localStore.currentType()
            val store = coreStore.localStore
            val userId = coreStore.userId().toString()
            val language = store.getLanguage()
            val json = store.getString("$language:store_recommend_new_type${typeIdTemp}_$userId", "")
            val (time, rows) = if (json.isBlank()) {
                Pair(0L, null)
            } else {
                val moshi = (store.cacheProvider as CacheProvider).moshi()
                val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = moshi.adapter<Any>(listType, cc.d_2.a, null).fromJson(json) as List<*>?
                Pair(store.getLong("$language:store_recommend_new_type_time${typeIdTemp}_$userId"), list)
            }
            if (rows != null && rows.isNotEmpty() && !forceRefresh) {
                emitter.onNext(rows)
            }
            val expire = if (forceRefresh) networkExpire else defaultExpire
            // d starts as type, and only a value of 1 is reconsidered; with no user loaded, it
            // stays 1.
            var d = type
            if (d == 1) {
                // the flag is only kept within one day after the user's createTime
                val user = coreStore.user
                if (user != null) {
                    // 86400000 ms is one day. With createTime 1,000,000,000,000 and now
                    // 1,050,000,000,000, the gap is 50,000,000, so d stays 1.
                    d = if (System.currentTimeMillis() < user.createTime + 86400000) 1 else 0
                }
            }

            if (TimeUtils.isValidTime(time) && time + expire >= System.currentTimeMillis() && rows != null && rows.isNotEmpty()) {
                emitter.onComplete()
            } else {
                // d affects only this request; the cache keys ignore it, so both flag values share
                // one cached list.
                val remote: io.reactivex.Single<List<StoreRecommendModel>> = coreStore.network.api.getNewTypeStoreRecommend(typeIdTemp, d)
                val transformer = TransformerHolder.lazyTransformer
                val composed = com.google.common.base.l_2.networkRequest(remote) as io.reactivex.Single<Any>
                val observed = io.reactivex.internal.operators.single.d_2(composed, Function1Adapter(13, newTypeStoreRecommendSuccess(repository, typeIdTemp, emitter)), 1)
                val handled = io.reactivex.internal.operators.single.d_2(observed, Function1Adapter(14, newTypeStoreRecommendError(rows, emitter)), 0)
                val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
                io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe()
            }
        }
    }
}
