/*
 * Describes a badge state from JSON, mapping unread_num to unreadNum; every field defaults to
 * false, empty or zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeItemModel(
    @Json(name = "show") val show:Boolean=false,
    @Json(name = "message") val message:String="",
    @Json(name = "multiparty") val multiparty:Boolean=false,
    @Json(name = "unread_num") val unreadNum:Int=0
)
