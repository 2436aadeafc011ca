/*
 * Returns true only while the core store's uid is above zero.
 */
package com.elritix.data

internal class CoreStoreListenUpBalanceRefreshCondition constructor(
    private val coreStore: CoreStore
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return coreStore.uid > 0
    }
}
