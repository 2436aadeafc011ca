/*
 * Ad configuration response: an update time and an AdConfigItemModel list, each defaulting when
 * absent.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
  @Json(name = "update_time")
  val updateTime: Long = 0L,
  @Json(name = "ads")
  val ads: List<AdConfigItemModel> = listOf()
)
