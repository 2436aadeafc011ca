/*
 * Request body listing ids to save and delete; both arrays may be null, and hidden defaults to 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShelfSyncModel(
        @Json(name = "save") val saveIds: IntArray? = null,
        @Json(name = "del") val deleteIds: IntArray? = null,
        @Json(name = "hidden") val hidden: Int = 0
)
