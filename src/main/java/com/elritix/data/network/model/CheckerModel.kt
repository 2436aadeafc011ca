/*
 * Wraps a single exists flag that defaults to false when omitted.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckerModel(
    @Json(name = "exists")
    val exists: Boolean = false
)
