/*
 * Book batch request: an array of book ids under "book_id" and an optional "spread_shield" flag.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookBatchModel(
    @Json(name = "book_id") val ids: IntArray = IntArray(0),
    @Json(name = "spread_shield") val spreadShield: Boolean? = null
)
