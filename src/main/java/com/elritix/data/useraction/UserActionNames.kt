package com.elritix.data.useraction

import app.book.dao.MultiTypeHolder
import com.belvenix.app.BelveNixApplication
import com.elritix.data.useraction.database.AppDatabase
import dao.UserActionShowTimeEntity
import database.DatabaseHolder
import domain.UserActionShowTime
import storage.CacheHolder
import java.util.WeakHashMap

// The user-action store's database part (Injection: a DatabaseHolder whose source is the
// CacheHolder of kind 29) as the repository reads it.

private val databases = WeakHashMap<DatabaseHolder, Lazy<AppDatabase>>()

/** The user-action database, built on first use from the context and kind the CacheHolder carries. */
internal val DatabaseHolder.database: Lazy<AppDatabase>
    get() = synchronized(databases) {
        databases.getOrPut(this) {
            val provider = source as CacheHolder
            lazy {
                MultiTypeHolder(provider.context!!.applicationContext as BelveNixApplication, provider.kind).value as AppDatabase
            }
        }
    }

/** Records a show time of popup [id]: 0 only creates the row when there is none, any other value replaces it. */
internal fun DatabaseHolder.setShowTimeCount(id: Int, showTime: Int) {
    val dao = database.value.userActionDao()
    if (showTime != 0 || dao.get(id) == null) {
        dao.insert(UserActionShowTimeEntity(id, showTime, false))
    }
}

internal fun UserActionShowTimeEntity.toUserActionShowTime() = UserActionShowTime(id, showTime, floatDialogClose)
