package com.norleren.comic.remote.model

import d.v.a.Json
import d.v.a.JsonClass

@JsonClass(generateAdapter = true)
class BindingPhoneModel(
        @Json(name = "mobile") val mobile: String,
        @Json(name = "smscode") val smscode: String
)
