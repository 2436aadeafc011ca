/*
 * Sort option with id, code and name; unlike the other models here, none of its properties
 * declares a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortItemModel(
    @Json(name = "id")
    val id: Int,

    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String
)
