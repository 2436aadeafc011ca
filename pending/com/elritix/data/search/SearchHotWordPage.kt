/*
 * Returns cached hot words for the given section, or the cache's section id when none is given,
 * and starts a background fetch through SearchHotWordSaver when the entry is missing or stale. It
 * uses the hot_words: key, not SearchHotWordNewPage's hot_words_, and filters nothing.
 */
package com.elritix.data.search

import com.elritix.common.transform.ObservableTransformers

internal class SearchHotWordPage(private val section: Int?, private val repository: SearchDataRepository) : () -> List<String> {
    override fun invoke(): List<String> {
        val sectionVal = section ?: repository.source.cache.readSectionId()

        val (time, data) = repository.source.cache.loadWords("hot_words:$sectionVal")
        if (time == 0L || System.currentTimeMillis() - time > repository.cacheDurationMillis) {
            repository.source.remote.api.hotWordsBySection(sectionVal)
                .doOnSuccess(SearchHotWordSaver(repository, sectionVal))
                .compose(ObservableTransformers.ioJoinMainSingle())
                .subscribe({ }, { })
        }
        return data
    }
}
