/*
 * Holds an order's fee and type as JSON ints, each defaulting to 0 when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderModel(
        @Json(name = "fee") val fee: Int = 0,
        @Json(name = "type") val type: Int = 0
)
