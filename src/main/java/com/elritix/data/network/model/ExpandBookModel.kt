/*
 * Pairs two chapter entries keyed chapter2 and chapter3, each defaulting to a default-built
 * ExpandBookItemModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpandBookModel(
    @Json(name = "chapter2")
    val chapter2: ExpandBookItemModel = ExpandBookItemModel(),
    @Json(name = "chapter3")
    val chapter3: ExpandBookItemModel = ExpandBookItemModel()
)
