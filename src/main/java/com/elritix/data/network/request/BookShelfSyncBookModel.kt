/*
 * Carries one book entry of a shelf sync payload as a BookShelfSyncModel, mapping four JSON keys
 * to properties that default to zero.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import shelf.BookShelfSyncModel

@JsonClass(generateAdapter = true)
public class BookShelfSyncBookModel(
    @Json(name = "tid") val tid: Int = 0,
    @Json(name = "order") val order: Float = 0.0f,
    @Json(name = "order_file") val orderFile: Float = 0.0f,
    @Json(name = "top") val top: Int = 0
) : BookShelfSyncModel()
