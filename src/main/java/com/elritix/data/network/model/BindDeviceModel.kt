/*
 * Holds bind status (JSON key status) and a token, defaulting to false and empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindDeviceModel(
    @Json(name = "status") val isBound: Boolean = false,
    @Json(name = "token") val token: String = ""
)
