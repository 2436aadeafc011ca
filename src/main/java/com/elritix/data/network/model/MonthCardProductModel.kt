/*
 * Groups monthly card entries read from monthlyCardList into list, along with the card entries
 * from cardList; each list is empty when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonthCardProductModel(
    @Json(name = "monthlyCardList") val list: List<MonthlyCardListModel> = emptyList(),
    @Json(name = "cardList") val cardList: List<CardListModel> = emptyList()
)
