/*
 * Holds one welfare entry as Moshi reads it from JSON: five text fields, an id, group, start and
 * end times, a pop position and two float lists; each property has a default used when its key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses UserWelfareDetailModelJsonAdapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class UserWelfareDetailModel(
    @Json(name = "id")
    val id: Int = 1,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "cancel_rect")
    val cancelRect: List<Float> = emptyList(),
    @Json(name = "comfirm_rect")
    val confirmRect: List<Float> = emptyList()
)
