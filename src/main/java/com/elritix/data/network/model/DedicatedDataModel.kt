/*
 * Wraps an optional book and an optional event; either may be null or absent in the payload.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedDataModel(
        @Json(name = "book") val book: DedicatedBookModel? = null,
        @Json(name = "event") val event: DedicatedEventModel? = null
)
