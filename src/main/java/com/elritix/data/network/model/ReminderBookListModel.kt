/*
 * Wraps a JSON "list" array of reminder books, which is empty when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReminderBookListModel(
    @Json(name = "list") val list: List<ReminderBookModel> = emptyList()
)
