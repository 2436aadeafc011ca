/*
 * Holds one selection group parsed from JSON: its select_type and section numbers and its selected
 * items.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrefersModel(
    @Json(name = "select_type") val selectType: Int,
    @Json(name = "section") val section: Int,
    @Json(name = "select") val select: List<PrefersItemModel>
)
