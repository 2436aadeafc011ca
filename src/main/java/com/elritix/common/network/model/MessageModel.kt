/*
 * Carries a code, two text fields and a reward amount; any absent JSON key takes the declared
 * default.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageModel(

    @Json(name = "code")
    val code: Int = 0,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "message")
    val message: String = "",

    @Json(name = "reward_value")
    val rewardValue: Int = 0
)
