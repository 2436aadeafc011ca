/*
 * Describes a shelf folder as a CloudBookModel subtype, carrying its tid, name, order, top and
 * CloudBookShelfModel items, each defaulting to empty or zero when absent.
 */
package com.elritix.data.network.model

import cloudbook.CloudBookModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudBookShelfFolderModel(

    @Json(name = "tid")
    val tid: String = "",

    @Json(name = "name")
    val folderName: String = "",

    @Json(name = "order")
    val order: Float = 0f,

    @Json(name = "top")
    val top: Int = 0,

    @Json(name = "items")
    val books: List<CloudBookShelfModel> = listOf()

) : CloudBookModel()
