/*
 * Stamps a fetched ads config with the current epoch time in seconds, then saves it on the
 * repository.
 */
package com.elritix.data

import app.model.AdsConfigs

internal class AdsDataRepositoryFetchAdsConfig4(
    private val repository: AdsDataRepository
) : (AdsConfigs) -> Unit {
    override fun invoke(
        it: AdsConfigs
    ) {
        it.timestamp = System.currentTimeMillis() / 1000
        repository.adsConfig = it
    }
}
