/*
 * One library list entry: info under "sd_info" and cover URLs or names as strings under
 * "book_cover_list", both defaulting when left out.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryListDetailModel(
        @Json(name = "sd_info") val bookListInfo: BookListInfoModel = BookListInfoModel(),
        @Json(name = "book_cover_list") val coverList: List<String> = emptyList()
)
