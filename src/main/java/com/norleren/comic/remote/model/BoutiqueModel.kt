/*
 * Maps the ad_list and choiceness_list JSON arrays to model lists, each empty when its key is
 * missing.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BoutiqueModel(
    @Json(name = "ad_list") val advertising: List<AdvertisingModel> = emptyList(),
    @Json(name = "choiceness_list") val recommends: List<BookModel> = emptyList()
)
