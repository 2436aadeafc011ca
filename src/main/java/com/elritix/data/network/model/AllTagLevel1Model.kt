/*
 * Describes a named first-level tag and its list of second-level tags from "children".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTagLevel1Model(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "children")
    val children: List<AllTagLevel2Model> = emptyList(),
)
