/*
 * JSON model mapping class_id, class_name and is_checked; an absent key yields 0 or an empty
 * string.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferModel(
    @Json(name = "class_id")
    val classId: Int = 0,

    @Json(name = "class_name")
    val className: String = "",

    @Json(name = "is_checked")
    val isChecked: Int = 0
)
