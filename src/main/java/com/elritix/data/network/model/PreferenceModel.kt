/*
 * Wraps a JSON list of book labels, defaulting to an empty list when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceModel(@Json(name = "list") val list: List<BookLabelModel> = listOf()) {
    override fun toString() = "PreferenceModel(list=$list)"
}
