/*
 * Groups the optional "result", "banner" and "tj" objects of one response; each is null when its
 * key is missing.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendModel(
        @Json(name = "result") val result: MessageModel? = null,

        @Json(name = "banner") val banner: DialogRecommendBannerModel? = null,

        @Json(name = "tj") val recommends: StoreRecommendModel? = null
)
