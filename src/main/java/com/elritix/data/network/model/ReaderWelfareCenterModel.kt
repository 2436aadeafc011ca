/*
 * Holds three ReaderWelfareModel sections read from welfare_center, similar_book_pupop and
 * ads_tips_popup. Each missing key becomes a ReaderWelfareModel() with an empty deepLink and
 * isOpen set to false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaderWelfareCenterModel(
    @Json(name = "welfare_center")
    val welfareCenter: ReaderWelfareModel = ReaderWelfareModel(),
    @Json(name = "similar_book_pupop")
    val similarBookPupop: ReaderWelfareModel = ReaderWelfareModel(),
    @Json(name = "ads_tips_popup")
    val adsTipsPopup: ReaderWelfareModel = ReaderWelfareModel(),
)
