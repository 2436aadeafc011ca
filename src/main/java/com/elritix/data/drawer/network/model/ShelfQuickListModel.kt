/*
 * The defaults turn a missing data key into an empty list and a missing total into 0.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShelfQuickListModel(
    val data: List<ShelfQuickModel> = emptyList(),
    val total: Int = 0
)
