/*
 * JSON model of four string settings read from the keys user_gender, is_system_notify,
 * is_update_notify and already_sync; each absent key yields an empty string.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceSettingsModel(
    @Json(name = "user_gender")
    val maleSection: String = "",

    @Json(name = "is_system_notify")
    val systemNotification: String = "",

    @Json(name = "is_update_notify")
    val followUpdate: String = "",

    @Json(name = "already_sync")
    val alreadySync: String = ""
)
