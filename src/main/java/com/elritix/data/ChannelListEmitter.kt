/*
 * Emits the discover channel list for the current type and language from a local JSON cache. It
 * then completes while that cache is fresh, or requests the list from the API. The cached rows and
 * their save time are read from two store keys built from type and language. On a network call,
 * the success and error handlers receive the emitter.
 */
package com.elritix.data

import com.elritix.common.transform.TransformerHolder
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import kotlin.Pair
import util.TimeUtils

class ChannelListEmitter(
    val repository: StoreDataRepository,
    val forceRefresh: Boolean,
) : io.reactivex.FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        repository.run {
            val type = coreStore.localStore.currentType()
            val language = coreStore.localStore.getLanguage()
            val store = coreStore.localStore
            val json = store.getString("discover_channel_list_${type}_${language}", "")
            // A blank string means nothing is cached, so time 0 and null rows send control to the
            // network path below.
            val (time, rows) = if (json.isBlank()) {
                Pair(0L, null)
            } else {
                val model = DiscoverChannelListModelJsonAdapter((store.cacheProvider as CacheProvider).moshi()).fromJson(json) as DiscoverChannelListModel?
                Pair(store.getLong("discover_channel_time_${type}_${language}"), model)
            }
            if (rows != null && !forceRefresh) {
                emitter.onNext(rows)
            }
            val expire = if (forceRefresh) networkExpire else defaultExpire
            // For example, time 1,000 plus an expire of 500 gives 1,500, which passes against now
            // 1,400 if rows exist. forceRefresh swaps in networkExpire.
            if (TimeUtils.isValidTime(time) && time + expire >= System.currentTimeMillis() && rows != null) {
                emitter.onComplete()
            } else {
                val remote: io.reactivex.Single<DiscoverChannelListModel> = coreStore.network.api.getDiscoverChannelList(type)
                val transformer = TransformerHolder.lazyTransformer
                val composed = com.google.common.base.l_2.networkRequest(remote) as io.reactivex.Single<Any>
                val observed = io.reactivex.internal.operators.single.d_2(composed, Function1Adapter(11, channelListSuccess(repository, type, language, emitter)), 1)
                val handled = io.reactivex.internal.operators.single.d_2(observed, Function1Adapter(12, channelListError(rows, forceRefresh, emitter)), 0)
                val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
                // This method completes the emitter only on the fresh-cache path, and here it
                // leaves that to the two handlers.
                io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe()
            }
        }
    }
}
