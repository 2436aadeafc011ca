package com.elritix.data

/**
 * Returns the given Boolean unchanged, with no other effect.
 */
internal object CoreStoreListenUpBalanceRefreshIdentity : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean {
        return p1
    }
}
