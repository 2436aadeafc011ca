/*
 * Meant for compose(): it widens the Single to Single<Any> for ApiTransform and casts back
 * unchecked, so the element type holds only if the refresh re-emits the upstream value.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * Refreshes the store's balance after each answer and passes the answer on (ApiTransform's
 * singleRefreshBalance), for the calls that change what the user owns.
 */
class CoreStoreTransformer<T : Any>(private val coreStore: CoreStore) : SingleTransformer<T, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<T>): SingleSource<T> =
        ApiTransform(coreStore).singleRefreshBalance(upstream as Single<Any>) as Single<T>
}
