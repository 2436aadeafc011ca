/*
 * Holds the class_ids integer array, which is empty when the key is absent.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadPrefersModel(
    @Json(name = "class_ids") val classIds: IntArray = IntArray(0)
)
