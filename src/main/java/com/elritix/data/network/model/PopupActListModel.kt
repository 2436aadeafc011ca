/*
 * Holds a decoded list of popup entries with its total, both defaulting when absent.
 */
package com.elritix.data.network.model

import com.norleren.comic.remote.model.PopupActModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActListModel(
    val list: List<PopupActModel> = emptyList(),
    val total: Int = 0,
)
