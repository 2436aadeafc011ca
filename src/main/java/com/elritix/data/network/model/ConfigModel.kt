/*
 * Wraps a personalized configuration read from JSON key pr2, defaulting to an empty one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigModel(
    @Json(name = "pr2") val personalizedConfig: PersonalizedConfigModel = PersonalizedConfigModel()
)
