/*
 * Returns the current section's cached hot words under the hot_words_ key, and starts a background
 * fetch through SearchHotWordNewSaver when the cache time is 0 or older than the cache duration.
 * The fetch does not change this call's result, and the returned list drops filtered words.
 */
package com.elritix.data.search

import com.elritix.common.transform.ObservableTransformers

internal class SearchHotWordNewPage(private val repository: SearchDataRepository) : () -> List<String> {
    override fun invoke(): List<String> {
        val sectionId = repository.source.cache.readSectionId()
        val (time, data) = repository.source.cache.loadWords("hot_words_$sectionId")
        if (time == 0L || System.currentTimeMillis() - time > repository.cacheDurationMillis) {
            repository.source.remote.api.hotWords()
                .doOnSuccess(SearchHotWordNewSaver(repository, sectionId))
                .compose(ObservableTransformers.ioJoinMainSingle())
                .subscribe({ }, { })
        }
        // Hot words with adult terms are left out
        return data.filter {
            // The match is case-insensitive, so 'Sex' or 'EROTIC' anywhere in a word also removes
            // it.
            !Regex("(?i)(erotic|sex)").containsMatchIn(it)
        }
    }
}
