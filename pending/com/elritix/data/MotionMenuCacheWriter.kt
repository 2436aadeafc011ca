/*
 * Writes motion menus to the cache store. It stamps the current time under motion_menu_time, then
 * gets an adapter for a parameterized List<MotionMenuModel> type from the provided Moshi instance.
 * Finally it stores the adapter's output for the list under motion_menu.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel

internal class MotionMenuCacheWriter(
    private val repository: UserDataRepository
) : (List<MotionMenuModel>) -> Unit {

    override fun invoke(motionMenus: List<MotionMenuModel>) {
        val cache = repository.dataSource.cacheStore
        val now = System.currentTimeMillis()
        cache.putTime(now, "motion_menu_time")
        val adapter =
            cache.moshiProvider.moshi()
                .a<List<MotionMenuModel>>(
                    Types.newParameterizedType(
                        List::class.java,
                        MotionMenuModel::class.java
                    )
                )
        val content = adapter.e(motionMenus)
        cache.putString("motion_menu", content)
    }
}
