package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 弹窗
 */
@JsonClass(generateAdapter = true)
class PromptModel(
  @Json(name = "show") val show: Boolean = false,// 显示开关
  @Json(name = "message") val message: String = "",// 信息
  @Json(name = "multiparty") val multiparty: Boolean = false
)
