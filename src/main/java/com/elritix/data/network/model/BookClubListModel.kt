/*
 * Wraps ListDetailModel entries under JSON key list, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookClubListModel(
    @Json(name = "list") val list: List<ListDetailModel> = listOf()
)
