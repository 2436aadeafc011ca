/*
 * Stores a discount info response as Moshi JSON in the cache store under the key supplied by the
 * caller.
 */
package com.elritix.data

import com.elritix.common.transform.ChangeNotifier
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter

internal class DiscountInfoCacheWriter(
        private val repository: UserDataRepository,
        private val key: String
) : (DiscountInfoModel) -> Unit {

    override fun invoke(discountInfoModel: DiscountInfoModel) {
        repository.dataSource.cacheStore.run {
            putString(key, DiscountInfoModelJsonAdapter(this.moshiHolder.moshi()).toJson(discountInfoModel))
        }
        // Sent after putString returns, so the change signal always follows the write.
        ChangeNotifier.notifyChanged("user_discount_info")
    }
}
