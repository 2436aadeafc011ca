/*
 * Holds update data read from JSON, where "version" maps to versionCode and "version_name" to
 * versionName, and each property has its own default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VersionModel(
    @Json(name = "note") var note: String = "",
    @Json(name = "version") var versionCode: Int = 1,
    @Json(name = "version_name") var versionName: String = "",
    @Json(name = "url") var url: String = "",
    @Json(name = "hash") var hash: String = ""
)
