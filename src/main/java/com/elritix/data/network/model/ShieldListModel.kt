/*
 * JSON model wrapping the shield_list array of per-book chapter lists, empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldListModel(
    @Json(name = "shield_list")
    val shieldList: List<ShieldChapterListModel> = listOf()
)
