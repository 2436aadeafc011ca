/*
 * Wraps an optional WechatPayModel read from the payload key; it is null when the key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayGroupModel(
    // 微信sdk需要的参数
    @Json(name = "payload")
    val detail: WechatPayModel? = null
)
