/*
 * Handles a successful new-user recommend fetch. It serializes the list with Moshi as
 * List<StoreRecommendModel>, caches it with a timestamp keyed by language, sect and user id, then
 * emits it and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.cache.CacheProvider
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import io.reactivex.FlowableEmitter

class GetNewUserStoreRecommendSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>,
) : (List<StoreRecommendModel>) -> Unit {

    override fun invoke(recommendList: List<StoreRecommendModel>) {
        repository.coreStore.cacheStore.run {
            val now = System.currentTimeMillis()
            val userId = repository.coreStore.userId.toString()
            val language = getLanguage()
            val json = (target as CacheProvider).moshi().run {
                val type =
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                adapter<List<StoreRecommendModel>>(type, MoshiUtil.NO_ANNOTATIONS, null).toJson(recommendList)
            }
            // Language "en", sect 1 and user 42 give en:store_recommend_new_user_time1_42 here,
            // and en:store_recommend_new_user1_42 for the JSON.
            putLong(now, "$language:store_recommend_new_user_time${sect}_$userId")
            putString("$language:store_recommend_new_user${sect}_${userId}", json)
        }
        // Cache writes come first, so a serialization exception escapes invoke before onNext.
        emitter.onNext(recommendList)
        emitter.onComplete()
    }
}
