package com.elritix.data

import app.book.entity.AdConfigEntity
import app.model.AdConfig
import com.facebook.appevents.cloudbridge.c_2

/**
 * Maps a single stored ad config entity to the app model via c_2.toAdConfig.
 */
internal object AdsDataRepositoryGetAdConfigByPageFlow1 : (AdConfigEntity) -> AdConfig {
    override fun invoke(it: AdConfigEntity): AdConfig {
        return c_2.toAdConfig(it)
    }
}
