/*
 * Holds a list of subscribe items and a total, defaulting to an empty list and zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    val data: List<BatchSubscribeItemModel> = emptyList(),
    val total: Int = 0
)
