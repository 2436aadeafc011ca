package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 微信响应
 */
@JsonClass(generateAdapter = true)
class WechatPayModel(
    @Json(name = "payload")
    val detail: WechatPaylDetailModel? = null
)
