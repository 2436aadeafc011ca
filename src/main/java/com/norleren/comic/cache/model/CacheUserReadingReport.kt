/*
 * Stores a user's reading seconds for one date, as a total and a pending count.
 */
package com.norleren.comic.cache.model

data class CacheUserReadingReport(
    val date: Int,
    val userId: Int,
    val totalTimeSeconds: Int,
    val pendingTimeSeconds: Int
)
