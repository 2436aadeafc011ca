package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * VIP信息的数据传输对象
 */
@JsonClass(generateAdapter = true)
data class VIPInfoModel(
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Int = 0
)
