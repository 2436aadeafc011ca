package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 频道列表类
 */
@JsonClass(generateAdapter = true)
class GenreModel(
  @Json(name = "name")
  val name: String = "",//频道名称
  @Json(name = "target_class_id")
  val targetClassId: String = "",//频道ID
  @Json(name = "class_type")
  val classType: String = "",//频道类型
  @Json(name = "image_url")
  val imageUrl: String = "" // 图片地址
) {
    /** The genre's picture (its image_url), under the name the genre list reads. */
    val cover: String get() = imageUrl
}
