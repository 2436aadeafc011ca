package com.belvenix.app.ui.home

/**
 * One show event of a banner: the book [bookId] at [indexInGroup] of its block and [indexInPage] of
 * the page, in the block (position) [positionId].
 */
data class ShowEventData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val positionId: String,
)
