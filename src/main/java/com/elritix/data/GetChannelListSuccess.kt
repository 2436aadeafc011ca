/*
 * Handles a successful channel-list fetch. It serializes the list with the cache provider's Moshi,
 * stores the JSON and the current time under keys built from sect and language, then emits the
 * list once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.cache.CacheProvider
import io.reactivex.FlowableEmitter

class GetChannelListSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val language: String,
    private val emitter: FlowableEmitter<DiscoverChannelListModel>,
) : (DiscoverChannelListModel) -> Unit {

    override fun invoke(channelList: DiscoverChannelListModel) {
        repository.coreStore.cacheStore.run {
            val now = System.currentTimeMillis()
            val json =
                DiscoverChannelListModelJsonAdapter((target as CacheProvider).moshi)
                    .toJson(channelList)
            putLong(now, "discover_channel_time_${sect}_${this@GetChannelListSuccess.language}")
            // For sect 2 and language "en" this key is discover_channel_list_2_en, and the time
            // key is discover_channel_time_2_en.
            putString("discover_channel_list_${sect}_${this@GetChannelListSuccess.language}", json)
        }
        emitter.onNext(channelList)
        emitter.onComplete()
    }
}
