/*
 * Holds a section plus choice_list and remove_list string lists, all three required when parsed.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavePersonalizedTagModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "choice_list")
    val choice: List<String>,
    @Json(name = "remove_list")
    val remove: List<String>,
)
