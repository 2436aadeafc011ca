/*
 * Carries a WeChat authorization code and a device ID; both are required and have no defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatAuthModel(
    // 微信授权返回的内容
    @Json(name = "auth_code")
    val authCode: String,

    // 设备号
    @Json(name = "device_id")
    val deviceId: String
)
