/*
 * Handles a successful banner fetch. It stores the current time, then serializes the list with
 * Moshi and stores the JSON, both under keys of language, sect, user id and channel id. It then
 * emits the list and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import com.elritix.data.cache.CacheProvider
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import io.reactivex.FlowableEmitter

class GetStoreBannerSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: Int,
    private val emitter: FlowableEmitter<List<BannerModel>>,
) : (List<BannerModel>) -> Unit {

    override fun invoke(bannerList: List<BannerModel>) {
        repository.coreStore.cacheStore.run {
            val now = System.currentTimeMillis()
            val userId = repository.coreStore.userId.toString()
            val language = getLanguage()
            // The time is written before serialization, so if toJson throws, a fresh timestamp
            // remains with no new banner JSON and nothing is emitted.
            putLong(
                now,
                "${language}:store_banner_time${sect}_${userId}_${channelId}"
            )
            val json = (target as CacheProvider).moshi().run {
                val type =
                    Types.newParameterizedType(List::class.java, BannerModel::class.java)
                adapter<List<BannerModel>>(type, MoshiUtil.NO_ANNOTATIONS, null).toJson(bannerList)
            }
            // Language "en", sect 1, user 42 and channel 3 give en:store_banner1_42_3.
            putString(
                "${language}:store_banner${sect}_${userId}_${channelId}",
                json
            )
        }
        emitter.onNext(bannerList)
        emitter.onComplete()
    }
}
