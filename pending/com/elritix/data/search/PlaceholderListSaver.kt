/*
 * Serializes a fetched PlaceholderListModel with the cache's Moshi adapter, then passes the JSON
 * and the current time to b_2 calls under the section's placeholder_list key and that key plus
 * ':time', the same strings PlaceholderListPage reads. Last, it calls TransformUtils.track with
 * 'placeholder_list'.
 */
package com.elritix.data.search

import android.support.v4.media.session.b_2
import com.elritix.common.transform.TransformUtils
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter

internal class PlaceholderListSaver(
    private val repository: SearchDataRepository,
    private val sectionId: Int
) : (PlaceholderListModel) -> Unit {
    override fun invoke(data: PlaceholderListModel) {

        {
            val key = "placeholder_list:$sectionId"
            val json = PlaceholderListModelJsonAdapter(repository.source.cache.searchCache.moshi()).toJson(data)
            b_2.j().k("$key", json)
            b_2.j().j(System.currentTimeMillis(), "$key:time")
        }.invoke()

        TransformUtils.track("placeholder_list")
    }
}
