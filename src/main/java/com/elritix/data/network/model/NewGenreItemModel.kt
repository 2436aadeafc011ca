/*
 * One genre entry in a group; snake_case JSON keys map onto its fields, and absent ones default to
 * zero or blank.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreItemModel(
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "group_img") val groupImg: String = "",
    @Json(name = "group_name") val groupName: String = "",
    @Json(name = "sort") val sort: Int = 0
)
