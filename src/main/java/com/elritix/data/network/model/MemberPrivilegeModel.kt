/*
 * Carries the desc and icon strings of a JSON object, each empty when not supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberPrivilegeModel(
        @Json(name = "desc")
        val desc: String = "",
        @Json(name = "icon")
        val icon: String = ""
)
