/*
 * Reads the current user's cached top-up value for the given source from the cache store, without
 * any network call.
 */
package com.elritix.data

import kotlin.jvm.internal.Lambda

internal class PurchaseDataRepositoryGetTopUpValue1(
    private val repository: PurchaseDataRepository,
    private val source : String,
) : Lambda<Int?>(0), Function0<Int?> {
    override fun invoke() : Int? = with(receiver = repository.coreStore) { cacheStore.getMineTopUpValue(source = source, userId = userId()) }
}
