/*
 * Plain holder with no Moshi annotations, and coupons is an untyped nullable list.
 */
package com.norleren.comic.cache.model

class CachePromotions(
    val id: String,
    val name: String,
    val activeTime: String,
    val expiredTime: String,
    val coupons: List<*>?,
    val giftUrl: String
)
