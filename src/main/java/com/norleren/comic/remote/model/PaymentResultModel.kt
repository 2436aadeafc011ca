/*
 * Holds a payment response's code, message and recommendation payload; Moshi skips the @Transient
 * purchaseToken, which keeps its default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResultModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val message: String = "",
    @Json(name = "data")
    val data: DialogRecommendModel = DialogRecommendModel(),
    @Transient
    val purchaseToken: String = ""
)
