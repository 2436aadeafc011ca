/*
 * Serializable record of one pop-up operation: text, link, start and end times, pop placement and
 * type, image, and cancel and confirm areas as float lists.
 */
package com.elritix.domain.model

import java.io.Serializable

data class ActOperation(
    val id: Int,
    val title: String,
    val desc: String,
    val url: String,
    val groupId: Int,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Float,
    val popPosition: Int,
    val popType: Int,
    val popRelationId: Int,
    val image: String,
    val cancelRect: List<Float>,
    val confirmRect: List<Float>,
    val type: Int,
    val eventId: String
) : Serializable
