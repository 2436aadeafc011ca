/*
 * Holds three integer ratings read from the JSON keys translation_quality, story_development and
 * story_theme, each defaulting to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreInfoModel(

        @Json(name = "translation_quality")
        val translationQuality: Int = 0,
        @Json(name = "story_development")
        val storyDevelopment: Int = 0,
        @Json(name = "story_theme")
        val storyTheme: Int = 0
)
