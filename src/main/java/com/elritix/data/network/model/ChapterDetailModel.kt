/*
 * Describes a chapter parsed from JSON, where every field has a default so any key may be missing.
 * The previous and next chapters nest as the same type, and the utime key maps to the property
 * hash.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
  val id: Int = 0,
  val name: String = "",
  val vip: Int = 0,
  @Json(name = "prev_chapter")
  val prevChapter: ChapterDetailModel? = null,
  @Json(name = "next_chapter")
  val nextChapter: ChapterDetailModel? = null,
  val content: String = "",
  @Json(name = "utime")
  val hash: Int = 0,
  @Json(name = "chapter_code")
  val chapterCode: Int = 0
)
