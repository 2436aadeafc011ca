/*
 * A second-level tag entry read from JSON: a name and its third-level children, each given a
 * default when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTagLevel2Model(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "children")
    val children: List<AllTagLevel3Model> = emptyList()
)
