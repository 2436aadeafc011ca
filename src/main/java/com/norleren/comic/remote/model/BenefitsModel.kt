/*
 * Declares the benefits payload: two welfare lists that default to empty and an optional banner,
 * with their JSON names set by @Json.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsModel(
  @Json(name = "welfare_list") val welfareList: List<BenefitsListModel> = listOf(),
  @Json(name = "once_welfare_list") val welfareList2: List<BenefitsList2Model> = listOf(),
  @Json(name = "banner") val banner: LinkBannerWelfareModel? = null
)
