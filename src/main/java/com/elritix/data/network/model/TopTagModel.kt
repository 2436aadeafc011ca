/*
 * Tag name plus app link, each an empty string when its JSON key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopTagModel(

        @Json(name = "app_link")
        val appLink: String = "",

        @Json(name = "tag_name")
        val tagName: String = ""
)
