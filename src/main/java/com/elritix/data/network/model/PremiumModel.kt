/*
 * Maps a premium entry's snake_case JSON keys, such as action_name, onto Kotlin properties, and
 * each property has a default for absent keys. As a plain class rather than a data class, it gets
 * no generated equals, hashCode or toString.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PremiumModel(
    @Json(name = "id") val premiumId: Int = 0,
    @Json(name = "premium_coin") val premiumCoin: Int = 0,
    @Json(name = "premium_remain") val premiumRemain: Int = 0,
    @Json(name = "premium_create") val premiumCreate: Long = 0,
    @Json(name = "premium_end") val premiumEnd: Long = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "action_name") val buttonText: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "book_name") val bookName: String = ""
)
