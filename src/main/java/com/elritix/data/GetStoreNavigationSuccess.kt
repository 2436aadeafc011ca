/*
 * Handles a successful navigation fetch. It serializes the list with Moshi, caches it with a
 * timestamp keyed by sect and user id, then emits it once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.cache.CacheProvider
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import io.reactivex.FlowableEmitter

class GetStoreNavigationSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>,
) : (List<StoreNavigationModel>) -> Unit {

    override fun invoke(navigationList: List<StoreNavigationModel>) {
        repository.coreStore.cacheStore.run {
            val now = System.currentTimeMillis()
            val userId = repository.coreStore.userId.toString()
            val json = (target as CacheProvider).moshi().run {
                val type =
                    Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java)
                adapter<List<StoreNavigationModel>>(type, MoshiUtil.NO_ANNOTATIONS, null).toJson(navigationList)
            }
            // These keys have no language prefix: sect 1 and user 42 give
            // store_navigation_time1_42 here and store_navigation1_42 for the JSON.
            putLong(now, "store_navigation_time${sect}_${userId}")
            putString("store_navigation${sect}_${userId}", json)
        }
        // Cache writes come first, so an exception there leaves invoke before onNext.
        emitter.onNext(navigationList)
        emitter.onComplete()
    }
}
