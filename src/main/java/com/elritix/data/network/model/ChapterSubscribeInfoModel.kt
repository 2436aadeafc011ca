/*
 * Holds a chapter's purchase details read from JSON, with snake_case keys mapped by the @Json
 * names. Every field has a default, so a missing key falls back to the value declared here.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a plain class, not a data class, so == compares identity rather than field values.
 */
@JsonClass(generateAdapter = true)
class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "chapter_price") val chapterPrice: Int = 0,
    @Json(name = "chapter_content") val content: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    @Json(name = "cost_type") val costType: Int = 0,
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "if_discount_price") val discountPrice: Int = 0, // 打折费用
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "discount") val discount: Float = 0.0f,
    @Json(name = "discount_relief") val discountText: String = ""
)
