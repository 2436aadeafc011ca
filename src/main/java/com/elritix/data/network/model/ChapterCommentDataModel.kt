package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for Chapter Comment Data.
 */
@JsonClass(generateAdapter = true)
internal data class ChapterCommentDataModel(

  @Json(name = "chapter_comment_count")
  val chapterCommentCount: Int = 0,

  @Json(name = "paragraph_comment_data")
  val paragraphCommentData: List<ParagraphCommentDataModel> = listOf()
)
