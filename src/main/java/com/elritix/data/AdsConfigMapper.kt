package com.elritix.data

import app.model.AdsConfigs
import com.google.android.play.core.appupdate.c_2
import com.elritix.data.network.model.AdsConfigsModel

/**
 * Converts the fetched ads config model through c_2.r into the app model.
 */
internal object AdsConfigMapper : (AdsConfigsModel) -> AdsConfigs {
    override fun invoke(it: AdsConfigsModel): AdsConfigs {
        return c_2.r(it)
    }
}
