package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.Single

// Refreshes the stored balance for every upstream item and then passes the item on, also when the refresh fails.
class ApiTransform(val coreStore: CoreStore) {

    /**
     * Each item triggers one balance fetch; the item itself, never the balance, goes downstream.
     */
    fun singleRefreshBalance(upstream: Single<Any>) = upstream
            .flatMap(SingleRefreshBalanceLambda(coreStore))

    /**
     * flatMapSingle runs fetches concurrently, so balance writes may finish out of item order.
     */
    fun flowableRefreshBalance(upstream: Flowable<Any>) = upstream
            .flatMapSingle(FlowableRefreshBalanceLambda(coreStore))

    /**
     * Refreshes the stored balance for every request of [upstream]; d() on the result subscribes.
     */
    @Suppress("UNCHECKED_CAST")
    fun refreshDetail(upstream: Flowable<*>) = io.reactivex.internal.operators.flowable.o_2(
        flowableRefreshBalance(upstream as Flowable<Any>),
        io.reactivex.internal.functions.Functions.emptyConsumer<Any>(),
        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
        io.reactivex.internal.functions.Functions.EMPTY_ACTION
    )
}
