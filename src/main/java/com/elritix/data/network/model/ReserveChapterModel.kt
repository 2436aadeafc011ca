/*
 * Carries the timing values and free-access flags for one reserved chapter, mapped from snake_case
 * JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so the generated adapter can build the object when any key is
 * missing; the times are Long values and the two flags are Int values.
 */
@JsonClass(generateAdapter = true)
public data class ReserveChapterModel(
    @Json(name = "appy_time")
    public val appyTime: Long = 0L,
    @Json(name = "chapter_id")
    public val chapterId: Int = 0,
    @Json(name = "end_countdown")
    public val endCountdown: Long = 0L,
    @Json(name = "end_time")
    public val endTime: Long = 0L,
    @Json(name = "is_user_free")
    public val isUserFree: Int = 0,
    @Json(name = "start_countdown")
    public val startCountdown: Long = 0L,
    @Json(name = "start_time")
    public val startTime: Long = 0L,
    @Json(name = "user_free_status")
    public val userFreeStatus: Int = 0
)
