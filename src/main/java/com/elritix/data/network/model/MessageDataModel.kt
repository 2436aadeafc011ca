/*
 * Holds the message type entries and message entries from the "type_list" and "list" JSON arrays,
 * each an empty list by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDataModel(
        @Json(name = "type_list")
        val typeList: List<MessageTypeListModel> = listOf(),
        @Json(name = "list")
        val list: List<NewMessageModel> = listOf()
)
