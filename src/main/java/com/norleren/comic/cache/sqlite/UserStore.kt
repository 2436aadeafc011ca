/*
 * Converts between CacheUser objects and rows of the UserStore table that Migrate creates.
 * toContentValues prepares values for an insert or update, and fromCursor reads one positioned row
 * back. The nested UserIdAndToken carries an id, a token and the token's expiry.
 */
package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.text.format.DateFormat

import com.norleren.comic.cache.model.CacheUser

object UserStore {
    /**
     * Writes only some columns. lastLoginType is written only when nonzero, so a 0 leaves the
     * stored type unchanged. sign_time is written only when signIn is true, as the current local
     * time in yyyy-MM-dd HH:mm:ss. mobile_verify, complete_info and lastLoginTime are never
     * written here.
     */
    fun toContentValues(user: CacheUser) = ContentValues().also {
        it.put("id", user.id)
        it.put("nick", user.nick)
        it.put("mobile", user.mobile)
        it.put("level", user.level)
        it.put("avatar", user.avatar)
        it.put("coin", user.coin)
        it.put("premium", user.premium)
        it.put("vip_level", user.vipLevel)
        it.put("vip_expired_time", user.vipExpiry)
        it.put("ticket", user.ticket)
        it.put("point", user.point)
        if (user.lastLoginType != 0)
            it.put("lastLoginType", user.lastLoginType)
        it.put("sign_in", if (user.signIn) 1 else 0)
        if (user.signIn) {
            it.put("sign_time", DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString())
        }
    }

    /**
     * Accepts a nullable cursor but throws IllegalStateException when it is null, closed or not on
     * a row. sign_time and lastLoginTime read as '' when null. signIn and completedInfo are true
     * only for a stored 1.
     */
    fun fromCursor(cursor: Cursor?): CacheUser {
        if (cursor == null || cursor.isClosed || cursor.isAfterLast || cursor.isBeforeFirst) {
            throw IllegalStateException("cursor cannot read.")
        }

        with(cursor) {
            return CacheUser(
                id = getInt(getColumnIndex("id")),
                nick = getString(getColumnIndex("nick")),
                mobile = getString(getColumnIndex("mobile")),
                avatar = getString(getColumnIndex("avatar")),
                level = getInt(getColumnIndex("level")),
                coin = getInt(getColumnIndex("coin")),
                premium = getInt(getColumnIndex("premium")),
                vipLevel = getInt(getColumnIndex("vip_level")),
                vipExpiry =getString(getColumnIndex("vip_expired_time")),
            ticket = getInt(getColumnIndex("ticket")),
            point = getInt(getColumnIndex("point")),
            signIn = getInt(getColumnIndex("sign_in")) == 1,
            signTime = (getString(getColumnIndex("sign_time")) ?: ""),
            completedInfo = getInt(getColumnIndex("complete_info")) == 1,
            lastLoginTime = getString(getColumnIndex("lastLoginTime")) ?: "",
            lastLoginType = getInt(getColumnIndex("lastLoginType")))
        }
    }

    /** A signed-in user's id and session token, with the token's expiry (0 when the server sends none). */
    data class UserIdAndToken(val id: Int, val token: String, val tokenExpiredTime: Long)
}
