package com.elritix.data

import app.model.AdsConfigs
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.AdsConfigsModel

/**
 * Converts the per-book ads config model through NetworkModelMapper.toAdsConfigs into the app model.
 */
internal object AdsDataRepositoryFetchAdsConfigForBook1 : (AdsConfigsModel) -> AdsConfigs {
    override fun invoke(it: AdsConfigsModel): AdsConfigs {
        return NetworkModelMapper.toAdsConfigs(it)
    }
}
