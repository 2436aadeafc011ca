package com.norleren.comic.domain.model

/** A chapter in a comic's index: its [id], [title], whether it costs ([vip]) and whether the reader owns it ([subscribe]). */
class Chapter(
    val id: Int,
    val bookId: Int = 0,
    val title: String = "",
    val vip: Boolean = false,
    var subscribe: Boolean = false
)
