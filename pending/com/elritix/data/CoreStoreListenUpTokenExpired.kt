/*
 * Forwards any token-expired message to the core store's onExpired, ignoring the message's
 * contents.
 */
package com.elritix.data

import app.model.Message2

internal class CoreStoreListenUpTokenExpired constructor(
    private val coreStore: CoreStore
) : Function1<Message2, Unit> {
    override operator fun invoke(p1: Message2) {
        coreStore.onExpired()
    }
}
