/*
 * Pairs a section number with subclass_ids; the adapter requires both when parsing.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavePersonalizedSubClassModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "subclass_ids")
    val ids: List<Int>,
)
