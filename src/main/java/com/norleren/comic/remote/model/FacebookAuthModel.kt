package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * FacebookAuth数据类
 */
@JsonClass(generateAdapter = true)
class FacebookAuthModel(
  @Json(name = "access_token")
  val authCode: String,//授权code
  @Json(name = "device_id")
  val deviceId: String

)
