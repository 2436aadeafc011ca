/*
 * Loads the current user's discount info from the cache store under a key built from userId.
 * Non-blank JSON is run through a DiscountInfoModelJsonAdapter, and the result is copied into
 * DiscountInfo.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter
import domain.DiscountInfo

internal class UserDiscountInfoLoader(
    private val repository: UserDataRepository
) : () -> DiscountInfo? {

    override fun invoke(): DiscountInfo? {
        // Keying by userId keeps one user's cached discount from being read for another.
        val key = "discount_info:user:${repository.dataSource.userId()}"
        val cache = repository.dataSource.cacheStore
        val json = cache.getString(key, "")
        val adapter: JsonAdapter<DiscountInfoModel> =
            DiscountInfoModelJsonAdapter(
                cache.moshiProvider.moshi()
            )
        val discountInfo =
            if (json.isBlank()) null else adapter.b(json)
        return discountInfo?.run {
            DiscountInfo(
                a,
                b,
                c,
                d,
                e
            )
        }
    }
}
