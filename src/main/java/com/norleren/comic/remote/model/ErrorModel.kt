package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 错误数据类
 */
@JsonClass(generateAdapter = true)
data class ErrorModel(
  @Json(name = "code")
  val code: Int = -2,
  @Json(name = "desc")
  val desc: String = ""//请求描述
)
