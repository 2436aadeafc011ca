/*
 * Plain data holder for version information read from JSON, with each property mapped to a
 * snake_case key through @Json.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key absent from the JSON leaves empty text, 0 or false.
 */
@JsonClass(generateAdapter = true)
data class AppVersionNewModel(
    @Json(name = "content") val content: String = "",
    @Json(name = "download_url") val downloadUrl: String = "",
    @Json(name = "forced_update") val forcedUpdate: Int = 0,
    @Json(name = "site_name") val siteName: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "update_version") val updateVersion: Int = 0,
    @Json(name = "version") val version: String = "",
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "index_default_position_test") val abTest: Boolean = false
)
