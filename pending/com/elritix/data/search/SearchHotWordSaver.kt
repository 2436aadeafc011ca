/*
 * Saves a fetched array of hot words as a list under hot_words: plus the section, the key
 * SearchHotWordPage reads, then calls TransformUtils.track.
 */
package com.elritix.data.search

import com.elritix.common.transform.TransformUtils

internal class SearchHotWordSaver(private val repository: SearchDataRepository, private val section: Int) : (Array<String>) -> Unit {
    override fun invoke(list: Array<String>) {
        repository.source.cache.saveWords("hot_words:${section}", list.asList())
        TransformUtils.track("hot_words")
    }
}
