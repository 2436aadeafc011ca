/*
 * Saves a fetched SearchHotModel's words, copied into a list, under hot_words_ plus the section,
 * the key SearchHotWordNewPage reads, then calls TransformUtils.track.
 */
package com.elritix.data.search

import com.elritix.common.transform.TransformUtils
import com.elritix.data.search.network.model.SearchHotModel

internal class SearchHotWordNewSaver(private val repository: SearchDataRepository, private val section: Int) : (SearchHotModel) -> Unit {
    override fun invoke(list: SearchHotModel) {
        repository.source.cache.saveWords("hot_words_${section}", list.words.toList())
        TransformUtils.track("hot_words")
    }
}
