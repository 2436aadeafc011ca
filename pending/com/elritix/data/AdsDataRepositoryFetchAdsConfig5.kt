/*
 * Error callback that ignores the given throwable and throws a new NullPointerException.
 */
package com.elritix.data

internal class AdsDataRepositoryFetchAdsConfig5(
    private val repository: AdsDataRepository
) : (Throwable) -> Unit {
    override fun invoke(
        e: Throwable
    ) {
        throw NullPointerException()
    }
}
