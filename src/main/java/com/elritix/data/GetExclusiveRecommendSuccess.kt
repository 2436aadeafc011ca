/*
 * Handles a successful exclusive-recommend fetch. Only the recommends list from the
 * SubRecommendModel is serialized as List<StoreRecommendModel>. It is cached with a timestamp
 * under keys built from language, sect, channelId and user id. The same list is then emitted and
 * the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.cache.CacheProvider
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import io.reactivex.FlowableEmitter

class GetExclusiveRecommendSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: String,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>,
) : (SubRecommendModel) -> Unit {

    override fun invoke(recommend: SubRecommendModel) {
        repository.coreStore.cacheStore.run {
            val now = System.currentTimeMillis()
            val list = recommend.recommends
            val userId = repository.coreStore.userId.toString()
            val language = getLanguage()
            val json = (target as CacheProvider).moshi().run {
                val type =
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                adapter<List<StoreRecommendModel>>(type, MoshiUtil.NO_ANNOTATIONS, null).toJson(list)
            }
            // Unlike the data key, the time key has no underscore before sect. Language "en", sect
            // 1, channel "c" and user 42 give en:exclusive_recommend_time1_c_42, while the data
            // key is en:exclusive_recommend_1_c_42.
            putLong(
                now,
                StringBuilder().append(language).append(":exclusive_recommend_time")
                    .append(sect).append("_").append(channelId).append("_").append(userId).toString()
            )
            putString(
                "${language}:exclusive_recommend_${sect}_${channelId}_${userId}",
                json
            )
        }
        // Caching runs first, so an exception during serialization leaves invoke before anything
        // is emitted.
        emitter.onNext(recommend.recommends)
        emitter.onComplete()
    }
}
