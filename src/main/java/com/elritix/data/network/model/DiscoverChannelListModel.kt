/*
 * Wraps the list of discover channels; a missing list key yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
        @Json(name = "list") val list: List<DiscoverChannelModel> = emptyList()
)
