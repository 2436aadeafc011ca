/*
 * Version info read from JSON. The version_code and version keys map to versionCode and
 * versionName, which default to 1 and an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppVersionModel(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "version_code")
    val versionCode: Int = 1,
    @Json(name = "version")
    val versionName: String = "",
    @Json(name = "title")
    val title: String = ""
)
