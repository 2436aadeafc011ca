/*
 * Holds one page of T items with its total, an optional next offset, next id and overall total,
 * and an optional KolInfoModel; absent keys take the declared defaults.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<T>(

    @Json(name = "data")
    val data: List<T> = emptyList(),

    @Json(name = "total")
    val total: Int = 0,

    @Json(name = "next_offset")
    val next: Int? = 0,

    @Json(name = "next_id")
    val nextToken: String? = null,

    @Json(name = "all_total")
    val allTotal: Int? = 0,

    @Json(name = "kol_info")
    val kolInfo: KolInfoModel? = null
)
