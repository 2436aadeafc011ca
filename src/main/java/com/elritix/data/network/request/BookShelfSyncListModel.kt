/*
 * Wraps a shelf sync request: the is_first_push, hidden and mode values, a list of
 * BookShelfSyncModel entries such as the book and folder models, and an optional section.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shelf.BookShelfSyncModel

@JsonClass(generateAdapter = true)
public class BookShelfSyncListModel(
    @Json(name = "is_first_push") val isFirstPush: Boolean = false,
    @Json(name = "hidden") val hidden: Int = 0,
    @Json(name = "mode") val mode: Int = 0,
    @Json(name = "list") val list: List<BookShelfSyncModel> = listOf(),
    @Json(name = "section") val section: String? = null
)
