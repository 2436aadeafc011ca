/*
 * Holds a cached user profile as a data class, so equality and copy cover every field.
 */
package com.norleren.comic.cache.model

/**
 * Times such as vipExpiry, signTime and lastLoginTime are strings, and no field has a default.
 */
data class CacheUser(
    val id: Int,
    val nick: String,
    val mobile: String,
    val avatar: String,
    val level: Int,
    val coin: Int,
    val premium: Int,
    val vipLevel: Int,
    val vipExpiry: String,
    val ticket: Int,
    val point: Int,
    val signIn: Boolean,
    val signTime: String,
    val completedInfo: Boolean,
    val lastLoginTime: String,
    val lastLoginType: Int
)
