/*
 * Holds two required strings, mobile and smscode, stored in JSON under the same key names.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BindingPhoneModel(
        @Json(name = "mobile") val mobile: String,
        @Json(name = "smscode") val smscode: String
)
