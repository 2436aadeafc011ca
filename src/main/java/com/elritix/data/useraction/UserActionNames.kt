/*
 * Extensions that give the app.push DatabaseHolder a user-action database and show-time writes.
 * Every database access re-reads and casts the payload, and fails with ClassCastException if the
 * payload is not a Holder wrapping an AppDatabase.
 */
package com.elritix.data.useraction

import com.elritix.data.useraction.database.AppDatabase
import dao.UserActionShowTimeEntity
import app.push.DatabaseHolder
import domain.UserActionShowTime
import shared.Holder

// The user-action store's database part (Injection: an app.push.DatabaseHolder whose payload holds the
// user-action AppDatabase, as its updateShowTime reads it) as the repository reads it.

/** The user-action database that the holder's payload holds. */
internal val DatabaseHolder.database: Lazy<AppDatabase>
    get() = lazyOf((payload as Holder).value as AppDatabase)

/** Records a show time of popup [id]: 0 only creates the row when there is none, any other value replaces it. */
internal fun DatabaseHolder.setShowTimeCount(id: Int, showTime: Int) {
    val dao = database.value.userActionDao()
    // e.g. (5, 0) inserts (5, 0, false) only when row 5 is missing, while (5, 3) always writes (5,
    // 3, false) with floatDialogClose false.
    if (showTime != 0 || dao.get(id) == null) {
        dao.insert(UserActionShowTimeEntity(id, showTime, false))
    }
}

internal fun UserActionShowTimeEntity.toUserActionShowTime() = UserActionShowTime(id, showTime, floatDialogClose)
