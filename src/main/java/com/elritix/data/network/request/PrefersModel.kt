/*
 * A request body of two ints and a PrefersItemModel list. It has no defaults, so all three keys
 * are required.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrefersModel(
    @Json(name = "select_type")
    val selectType: Int,
    @Json(name = "section")
    val section: Int,
    @Json(name = "select")
    val select: List<PrefersItemModel>
)
