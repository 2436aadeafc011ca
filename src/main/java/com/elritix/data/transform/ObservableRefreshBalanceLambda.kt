/*
 * For each upstream item, fetches the balance, stores it, then emits the original item.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

internal class ObservableRefreshBalanceLambda(private val coreStore: CoreStore) : (Any) -> SingleSource<Any> {
    /**
     * onErrorReturn comes last, so a failed fetch or store still emits t.
     */
    override fun invoke(t: Any): SingleSource<Any> = coreStore.networkStore.api.fetchBalance()
            .doOnSuccess(ObservableRefreshBalanceStore(coreStore))
            .map(ObservableRefreshBalanceResult(t))
            .onErrorReturn { t }
}
