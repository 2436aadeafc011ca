/*
 * Holds one ad placement setting read from JSON, with Kotlin names that often differ from the
 * snake_case keys. Every property has a default, so a missing key gives empty text or zero, except
 * loopUnit, which becomes "4".
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The names cross over here: the key advertis_id fills id, the key id fills pageId, and loop_time
 * fills interval.
 */
@JsonClass(generateAdapter = true)
data class AdConfigModel constructor(
    @Json(name = "advertis_id") val id: String = "",
    @Json(name = "platform") val platform: String = "",
    @Json(name = "advertis_page") val page: String = "",
    @Json(name = "advertis_page_title") val pageTitle: String = "",
    @Json(name = "advertis_desc") val desc: String = "",
    @Json(name = "reward") val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "loop_time") val interval: Int = 0,
    @Json(name = "origin_show_num") val totalNum: Int = 0,
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "id") val pageId: Int = 0,
    @Json(name = "show_book_num") val showBookNum: Int = 0,
    @Json(name = "reward_dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "advertis_type") val advertisType: Int = 0,
    @Json(name = "next_ad_interval_time") val nextAdIntervalTime: Int = 0,
    @Json(name = "loop_company") val loopUnit: String = "4",
    @Json(name = "loop_chapter") val loopNum: Int = 0,
)
