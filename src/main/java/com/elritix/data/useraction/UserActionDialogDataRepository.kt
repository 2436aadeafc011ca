/*
 * Reads dialog data through a network API and dialog show times through a local DAO, returning
 * both as Rx streams. Network calls reach the API by casting store.b and database calls by casting
 * store.c, so a holder of the wrong type throws ClassCastException when the method runs.
 */
package com.elritix.data.useraction

import androidx.work.impl.model.c_2
import api.UserActionApi
import com.elritix.common.transform.applySchedulers
import useraction.UserActionDialogData
import useraction.UserActionPopActionDetail
import domain.UserActionShowTime
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import local.UserActionDatabaseHolder
import remote.UserActionNetworkHolder

class UserActionDialogDataRepository(
    val store: c_2
) {
    @Suppress("DEPRECATION")
    fun getUserActionDialogData(): Single<UserActionDialogData> {
        return (store.b as UserActionNetworkHolder).client.create(UserActionApi::class.java)
            .userActionDialogData().applySchedulers().map { userActionDialogData ->
                userActionDialogData.toUserActionDialogData()
            }
    }

    @Suppress("DEPRECATION")
    fun getUserActionDialogPageData(popPosition: String): Single<Map<String, UserActionPopActionDetail>> {
        return (store.b as UserActionNetworkHolder).client.create(UserActionApi::class.java)
            .userActionDialogPageData(popPosition).applySchedulers().map {
                // Rebuilds the response entry by entry, so keys stay the same and each value is
                // converted; an empty response gives an empty map.
                val map = mutableMapOf<String, UserActionPopActionDetail>()
                it.forEach { (key, userActionPopActionDetail) ->
                    map[key] = com.bumptech.glide.c_2.toUserActionPopActionDetail(userActionPopActionDetail)
                }
                map
            }
    }

    fun getUserActionDialogPageShowTime(id: Int): Flowable<UserActionShowTime> {
        // The reset runs again on every new subscription, before the first row arrives; the query
        // and the mapping run on the io scheduler.
        return (store.c as UserActionDatabaseHolder).database.value.userActionDao().getUserActionShowTime(id)
            .doOnSubscribe {
                // Reset the stored count for this dialog once the query is subscribed
                (store.c as UserActionDatabaseHolder).setShowTimeCount(id, 0)
            }.map { it.toUserActionShowTime() }.subscribeOn(Schedulers.io())
    }

    fun clearShowTimes(all: Boolean) {
        val userActionDao = (store.c as UserActionDatabaseHolder).database.value.userActionDao()
        // The cutoff passed to deleteExpire is the current time in seconds minus 2592000, so
        // 1,700,000,000 s gives 1,697,408,000; either branch runs on the caller's thread.
        if (all) {
            userActionDao.delAll()
        } else {
            userActionDao.deleteExpire((System.currentTimeMillis() / 1000 - 2592000).toInt()) // 30天 = 2592000秒
        }
    }
}
