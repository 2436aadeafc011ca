/*
 * Provides one class that serves as three callback types, and the caller's chosen method decides
 * how target is used. apply runs target as a function and casts its result by kind, and accept
 * runs target only for its effect. b treats target as a UserDataRepository and emits the motion
 * menu. It first emits any non-empty cached menu, then either completes while the cache is fresh
 * or requests getMotionMenu, wrapping success and completion handlers for the same emitter in new
 * instances of kinds 10 and 11.
 */
package com.elritix.data

import app.model.DLMessageData
import app.model.DailyRewards
import app.model.Message2
import app.model.MonthTicket
import app.model.User
import app.model.UserBadge
import app.model.UserVipOwner
import app.model.VipDailyRewards
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.internal.operators.single.d_2
import util.TimeUtils

class DispatchingAdapter(val target: Any, val kind: Int) : nf.i_2<Any?, Any?>, nf.g<Any?>, if_.g<Any?> {

    /**
     * The casts only check the type: null passes every branch, a mismatched value throws
     * ClassCastException, and List<*> is checked only as List. Unlisted kinds such as 1, 7 and 14
     * fall to DailyRewards.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any?): Any? = when (kind) {
        0, 13 -> (target as (Any?) -> Any?)(p) as User?
        8 -> (target as (Any?) -> Any?)(p) as UserBadge?
        12,4,5,6 -> (target as (Any?) -> Any?)(p) as Message2?
        17 -> (target as (Any?) -> Any?)(p) as DLMessageData?
        16,9,3,2,18 -> (target as (Any?) -> Any?)(p) as List<*>?
        19 -> (target as (Any?) -> Any?)(p) as MonthTicket?
        15, 20 -> (target as (Any?) -> Any?)(p) as UserVipOwner?
        21 -> (target as (Any?) -> Any?)(p) as VipDailyRewards?

        else -> (target as (Any?) -> Any?)(p) as DailyRewards?
    }

    /**
     * kind is ignored here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Unit)(t)
    }

    /**
     * Requires target to be a UserDataRepository, or the cast throws.
     */
    override fun b(emitter: if_.f<Any?>) {
        val repository = target as UserDataRepository
        val cacheStore = repository.coreStore.cacheStore
        val userId = repository.coreStore.getUserId().toString()
        val localeTag = repository.coreStore.cacheStore.getLanguage()
        // The key joins user id and language tag, so user 42 with tag en reads motion_menu_42en.
        // The empty default counts as no cache.
        val motionMenuJson = cacheStore.getString("motion_menu_$userId$localeTag", "")
        val (motionMenuTime, motionMenuCache) = if (motionMenuJson.isBlank()) 0L to null
        else {
            val motionMenus = (cacheStore.target as CacheProvider).getMoshi().adapter<List<MotionMenuModel>>(
                    com.bumptech.glide.c_2.t(List::class.java, MotionMenuModel::class.java), cc.d_2.a, null
            ).fromJson(motionMenuJson)
            // The timestamp is read only when menu JSON exists. Otherwise the time stays 0L.
            cacheStore.getLong("motion_menu_time_$userId$localeTag") to motionMenus
        }
        // Subscribers can receive the cached menu and then a network result.
        if (!motionMenuCache.isNullOrEmpty()) emitter.onNext(motionMenuCache)

        // Cached menu is still fresh: finish without a network request.
        if (TimeUtils.isValid(motionMenuTime) && motionMenuTime + repository.delayMillis >= System.currentTimeMillis() && motionMenuCache != null) {
            // An empty cached list was not emitted above, so this sends one empty list before
            // completing.
            if (motionMenuCache.isEmpty()) emitter.onNext(emptyList<MotionMenuModel>())
            emitter.onComplete()
        } else {
            // Runs when there is no cache or it is stale. Saved at 1,000,000 ms with delayMillis
            // 60,000, the menu is refetched from 1,060,001 ms.
            val request = repository.coreStore.networkStore.api.getMotionMenu()
            val scheduled = com.google.common.base.l_2.g(request, request) as if_.w_2<*>
            val withSuccess = d_2(scheduled, DispatchingAdapter(UserGetMotionMenuSuccess(repository, emitter), 10), 1)
            // The completion handler gets the cached menu, which may be null, so it can compare
            // against it.
            val withComplete = d_2(withSuccess, DispatchingAdapter(UserGetMotionMenuComplete(motionMenuCache, true, emitter), 11), 0)
            val completable = io.reactivex.internal.operators.completable.c_2(withComplete, 2)
            io.reactivex.internal.operators.completable.c_2(completable, 3).e()
        }
    }
}
