package com.elritix.data.preference.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The request body of the reading-preference query: the sections asked about. */
@JsonClass(generateAdapter = true)
class SectionsModel(
    @Json(name = "section") val sections: IntArray = IntArray(0)
)
