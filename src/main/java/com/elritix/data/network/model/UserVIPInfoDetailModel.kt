/*
 * Holds the VIP detail payload: recharge options, privilege info, an open flag and an expiry time.
 * Every property has a default, so any key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
        @Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = emptyList(),
        @Json(name = "privilege_info") val privilegeInfo: PrivilegeInfoModel = PrivilegeInfoModel(),
        @Json(name = "is_open") val isOpen: Boolean = false,
        @Json(name = "expiry_time") val expiryTime: Long = 0L
)
