package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * GoogleAuth数据类
 *
 * The property authCode is written and read under the JSON name "id_token"; both fields are
 * required and non-null.
 */
@JsonClass(generateAdapter = true)
class GoogleAuthModel(
  @Json(name = "id_token")
  val authCode: String,//授权code
  @Json(name = "device_id")
  val deviceId: String
)
