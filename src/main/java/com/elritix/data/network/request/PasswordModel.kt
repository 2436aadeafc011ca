/*
 * Request body with "mobile" and "password" strings defaulting to empty, plus an optional
 * "smscode" defaulting to null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PasswordModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "password") val password: String = "",
    @Json(name = "smscode") val smsCode: String? = null
)
