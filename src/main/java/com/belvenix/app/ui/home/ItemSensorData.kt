package com.belvenix.app.ui.home

/**
 * Only bookId, indexInGroup and indexInPage are required; the rest default to null.
 */
data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null,
    val dataId: String? = null,
    val tag: String? = null,
    val traceId: String? = null,
)
