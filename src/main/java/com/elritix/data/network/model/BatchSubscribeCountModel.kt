/*
 * Holds a list of BatchSubscribeItemModel and a total, defaulting to empty and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    val data: List<BatchSubscribeItemModel> = listOf(),
    val total: Int = 0
)
