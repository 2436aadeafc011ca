/*
 * Returns the book names of a section's cached placeholder list and, when that cache is empty or
 * stale, starts a background remote fetch whose result PlaceholderListSaver handles. The fetch
 * does not block or change the result: this call returns what was cached before, so new data can
 * only appear on a later call.
 */
package com.elritix.data.search

import android.support.v4.media.session.b_2
import com.elritix.common.transform.ObservableTransformers
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import model.BookName
import model.PlaceholderList

internal class PlaceholderListPage(private val section: Int?, private val repository: SearchDataRepository, private val num: Int?) : () -> PlaceholderList {
    override fun invoke(): PlaceholderList {
        val sectionVal = section ?: repository.source.cache.readSectionId()

        val (time, data) = {
            val key = "placeholder_list:$sectionVal"
            val json = repository.source.cache.readString(key)
            if (json.isBlank()) {
                // Blank JSON gives time 0, which forces the refresh below.
                0L to PlaceholderListModel()
            } else {
                b_2.j().e("$key:time") to (PlaceholderListModelJsonAdapter(repository.source.cache.searchCache.moshi()).fromJson(json) ?: PlaceholderListModel())
            }
        }.invoke()

        // Example: with a 60000 ms cache duration, a timestamp 61000 ms old triggers a fetch,
        // while one 59000 ms old does not.
        if (time == 0L || System.currentTimeMillis() - time > repository.cacheDurationMillis) {
            repository.source.remote.api.placeholderList(sectionVal, num ?: 0)
                .doOnSuccess(PlaceholderListSaver(repository, sectionVal))
                .compose(ObservableTransformers.ioJoinMainSingle())
                .subscribe({}, {})
        }
        return PlaceholderList(data.list.map { BookName(it.bookName) })
    }
}
