/*
 * Holds the VIP recharge options read from a JSON data key, empty by default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class UserVIPInfoDetailModel(@Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = emptyList())
