/*
 * Holds one item with five fields mapped to snake_case JSON keys through @Json; none has a default
 * value, so every key is required.
 */
package com.elritix.data.network.model

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class ItemModel(
    @com.squareup.moshi.Json(name = "is_select")
    val isSelect: Int,
    @com.squareup.moshi.Json(name = "section_id")
    val sectionId: Int,
    @com.squareup.moshi.Json(name = "tag_title")
    val tagTitle: String,
    @com.squareup.moshi.Json(name = "tag_type")
    val tagType: Int,
    @com.squareup.moshi.Json(name = "tag_value")
    val tagValue: String,
)
