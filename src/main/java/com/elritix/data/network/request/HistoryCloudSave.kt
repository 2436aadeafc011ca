/*
 * Carries an optional array of strings, sent under the books key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HistoryCloudSave(
    @Json(name = "books")
    val save: Array<String>? = null
)
