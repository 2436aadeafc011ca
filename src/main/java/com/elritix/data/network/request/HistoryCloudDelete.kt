/*
 * Carries an optional array of string ids, sent under the book_id key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HistoryCloudDelete(
    @Json(name = "book_id")
    val del: Array<String>? = null
)
