/*
 * Holds one ad config item read from JSON, where any absent key takes these defaults, so type
 * becomes 1 and the rest empty or zero.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigItemModel constructor(
    @Json(name = "id") val id: String = "",
    @Json(name = "display") val display: Int = 0,
    @Json(name = "refresh_time") val refreshTime: Long = 0,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "type") val type: Int = 1,
)
