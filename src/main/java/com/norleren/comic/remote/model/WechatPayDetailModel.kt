/*
 * Holds seven WeChat Pay parameters as strings, keyed in JSON by short names such as partnerid for
 * mchId and package for packageValue; any one not given defaults to an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayDetailModel(
    @Json(name = "appid")
    val appid: String = "",

    // 商户号，微信支付分配的商户号
    @Json(name = "partnerid")
    val mchId: String = "",

    // 预支付交易会话ID
    @Json(name = "prepayid")
    val prepayId: String = "",

    @Json(name = "package")
    val packageValue: String = "",

    // 随机字符串
    @Json(name = "noncestr")
    val nonceStr: String = "",

    // 时间戳
    @Json(name = "timestamp")
    val timestamp: String = "",

    // 签名
    @Json(name = "sign")
    val sign: String = ""
)
