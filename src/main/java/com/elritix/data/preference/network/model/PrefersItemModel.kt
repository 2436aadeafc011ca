package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both tags default to empty strings when the key is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
class PrefersItemModel(
    @Json(name = "tag_value") val tagValue: String = "",
    @Json(name = "tag_type") val tagType: String = ""
) {
    // A saved PrefersItem's id and value, which cachePrefersList stores as the two tags.
    val id: String get() = tagValue
    val name: String get() = tagType
}
