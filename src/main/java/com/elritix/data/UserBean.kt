package com.elritix.data

/** The account a sign-in gives back (AuthDataRepository's logins): id, name, picture, balances and the session token. */
data class UserBean(
    val id: Int,
    val nickName: String,
    val avatarUrl: String,
    val gemCount: Int,
    val points: Int,
    val token: String,
    val tokenExpiredTime: Long
)
