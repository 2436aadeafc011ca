/*
 * Discards the fetched balance and returns the upstream item captured at construction.
 */
package com.elritix.data.transform

import com.elritix.data.network.model.BalanceModel

internal class FlowableRefreshBalanceResult(private val t: Any) : (BalanceModel) -> Any {
    override fun invoke(it: BalanceModel) = t
}
