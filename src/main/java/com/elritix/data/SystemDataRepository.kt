package com.elritix.data

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.AppVersionNewModel
import domain.SystemRepository

class SystemDataRepository(val coreStore: CoreStore) : SystemRepository {
    fun requestSystemWarn(): io.reactivex.internal.operators.single.e_2 {
        val response: io.reactivex.Single<ActOperationModel> = coreStore.remote.api.getSystemWarn()
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, RequestSystemWarnMapper, 2)
    }

    fun bindAppId(device: String?, distinctId: String, appId: String?): io.reactivex.internal.operators.single.e_2 {
        // Null device and appId are sent as empty strings; the second field is always empty.
        val response: io.reactivex.Single<MessageModel> = coreStore.remote.api.reportAdId(
            device ?: "",
            "",
            distinctId,
            appId ?: ""
        )
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, BindAppIdMapper, 2)
    }

    fun checkUpdateNew(): io.reactivex.internal.operators.single.e_2 {
        val response: io.reactivex.Single<AppVersionNewModel> = coreStore.remote.api.getAppVersionNew()
        val transformed = com.google.common.base.l_2.networkRequest(response) as io.reactivex.Single<*>
        return io.reactivex.internal.operators.single.e_2(transformed, CheckUpdateMapper, 2)
    }

    fun saveChannel(channel: String) {
        coreStore.local.let { cache ->
            if (!channel.isBlank()) {
                cache.putBoolean("is_first_update_channel", false)
                cache.putString("sensors_channel", channel)
            }
        }
    }

    fun recordVipRewardsTime() {
        coreStore.let {
            val userId = it.userId()
            // Key includes the user id, so each account keeps its own reward time; the stored
            // value is the current time.
            it.local.putLong(System.currentTimeMillis(), "last_got_vip_rewards_time:$userId")
        }
    }

    /** The store's key-value cache, as the library page reads its guide flags through it. */
    val local: app.book.dao.CacheStore get() = coreStore.cacheStore

    /** The reader's switches (welfare centre, similar-book popup, ads tips popup), fresh from the server. */
    fun fetchReaderSwitches(): io.reactivex.Single<com.elritix.data.network.model.ReaderWelfareCenterModel> =
        coreStore.remote.api.getReaderActionData().subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** The discover channel (its slug) the user saw last. */
    override fun getDiscoverChannel(): String = coreStore.abTestPosition
}
