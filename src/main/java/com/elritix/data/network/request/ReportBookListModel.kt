/*
 * Holds five integers bound to the JSON keys in its annotations; block_user_id and complaint_type
 * may be null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportBookListModel(
    @Json(name = "section") val section: Int,
    @Json(name = "sd_id") val id: Int,
    @Json(name = "show_status") val type: Int,
    @Json(name = "block_user_id") val userId: Int?,
    @Json(name = "complaint_type") val cmplaintType: Int?
)
