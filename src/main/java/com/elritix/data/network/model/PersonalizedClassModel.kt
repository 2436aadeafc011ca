/*
 * Holds one class entry read from the JSON keys subclass_id, class_name and status; any missing
 * key falls back to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedClassModel(
        @Json(name = "subclass_id")
        val classId: Int = 0,
        @Json(name = "class_name")
        val className: String = "",
        @Json(name = "status")
        val status: Int = 0
)
