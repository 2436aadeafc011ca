/*
 * Copies balance, giftBalance and dailyBalance from a fetched BalanceModel into coreStore.dbStore
 * with one updateBalance call.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

internal class ObservableRefreshBalanceStore(private val coreStore: CoreStore) : (BalanceModel) -> Unit {
    override fun invoke(it: BalanceModel) = coreStore.dbStore.updateBalance(it.balance, it.giftBalance, it.dailyBalance)
}
