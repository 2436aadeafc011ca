/*
 * A list of PopupActModel entries and a total, defaulting to empty and zero.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActListModel(
    val list: List<PopupActModel> = emptyList(),
    val total:Int=0
)
