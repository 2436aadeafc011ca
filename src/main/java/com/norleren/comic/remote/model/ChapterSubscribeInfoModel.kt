package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 订阅章节返回实体
 */
@JsonClass(generateAdapter = true)
class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "chapter_price") val realPrice: Int = 0,
    @Json(name = "chapter_content") val content: String = "",
    @Json(name = "read_tips") val readTips: String = "",
    /**
     * 订阅类型
     */
    @Json(name = "cost_type") val type: Int = 0,
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    /**
     * 原始价格
     */
    @Json(name = "original_price") val originPrice: Int = 0,
    /**
     * 如果有折扣，显示折扣后的价格
     */
    @Json(name = "if_discount_price") val discountPrice: Int = 0
)
