/*
 * Holds a list of PopupActModel items and a total, both defaulting when absent.
 */
package com.elritix.data.network.model

import com.norleren.comic.remote.model.PopupActModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShelfQuickListModel(
    val data: List<PopupActModel> = listOf(),
    val total: Int = 0
)
