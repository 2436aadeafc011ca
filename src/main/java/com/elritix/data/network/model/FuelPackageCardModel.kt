/*
 * Wraps the list of fuel package cards under "cards", empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class FuelPackageCardModel(
    @Json(name = "cards")
    val cards: List<FuelPackageCardDetailModel> = listOf(),
)
