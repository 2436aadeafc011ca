/*
 * Wraps the JSON "list" array of LibraryListDetailModel entries, and uses an empty list when the
 * key is absent.
 */
package com.elritix.data.network.model

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class LibraryBookListModel(
    @com.squareup.moshi.Json(name = "list")
    val list: kotlin.collections.List<com.elritix.data.network.model.LibraryListDetailModel> = kotlin.collections.emptyList(),
)
