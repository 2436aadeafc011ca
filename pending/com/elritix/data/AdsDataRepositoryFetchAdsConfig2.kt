/*
 * Callback that timestamps a fetched ads config, then stores it on the repository.
 */
package com.elritix.data

import app.model.AdsConfigs

internal class AdsDataRepositoryFetchAdsConfig2(
    private val repository: AdsDataRepository,
    private val oldUserId: Int
) : (AdsConfigs) -> Unit {
    override fun invoke(
        it: AdsConfigs
    ) {
        // Integer division by 1000 gives whole seconds since the epoch.
        it.timestamp = System.currentTimeMillis() / 1000
        repository.adsConfig = it
    }
}
