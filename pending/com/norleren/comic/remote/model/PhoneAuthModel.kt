package com.norleren.comic.remote.model

import d.v.a.Json
import d.v.a.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneAuthModel(
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "password")
    val password: String = ""
)
