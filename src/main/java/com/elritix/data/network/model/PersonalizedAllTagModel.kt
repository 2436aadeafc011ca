/*
 * Holds three Int settings and a list of AllTagLevel1Model from show_type, limit_choice,
 * limit_remove and list; absent keys default to 3, 20, 50 and empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedAllTagModel(
    @Json(name = "show_type")
    val showType: Int = 3,

    @Json(name = "limit_choice")
    val limitChoice: Int = 20,

    @Json(name = "limit_remove")
    val limitRemove: Int = 50,

    @Json(name = "list")
    val tags: List<AllTagLevel1Model> = emptyList()
)
