package com.norleren.comic.cache.model

import com.squareup.moshi.Json as k_2

/**
 * Each page carries its own index, height and width alongside the url.
 */
class CachePage(
    @k_2(name = "url")
    val url: String,
    @k_2(name = "index")
    val index: Int,
    @k_2(name = "height")
    val height: Int,
    @k_2(name = "width")
    val width: Int
)
