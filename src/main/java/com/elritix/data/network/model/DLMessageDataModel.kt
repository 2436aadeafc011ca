/*
 * Pairs the type_list and list arrays of one payload, and each list defaults to empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLMessageDataModel(
    @Json(name = "type_list") val typeList: List<MessageTypeListModel> = emptyList(),
    @Json(name = "list") val list: List<DLMessageModel> = emptyList()
)
