/*
 * Holds a response with a numeric code, a description and a chapter data payload, each with a
 * default for absent keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ComplaintChapterModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "data") val data: ComplaintChapterDataModel = ComplaintChapterDataModel()
)
