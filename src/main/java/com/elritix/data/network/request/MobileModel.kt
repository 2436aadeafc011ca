/*
 * Request body with "mobile" and "smscode" strings, each defaulting to empty when absent.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MobileModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "smscode") val smsCode: String = ""
)
