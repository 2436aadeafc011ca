/*
 * Exposes three subjects, for hot-word lists, history-word lists and a SearchHint, along with a
 * mutable hintCounter starting at 0; unlike the other view models, these carry raw values rather
 * than Resource wrappers.
 */
package com.norleren.comic.presentation.component.search

import app.comic.core.data.model.SearchHint
import app.comic.core.data.repository.SearchRepository
import app.comic.core.presentation.common.ResourceSubject
import com.qingmei2.rhine.base.viewmodel.BaseViewModel

class SearchHintViewModel(private val mSearchRepository: SearchRepository) : BaseViewModel() {
    val hotWordsSubject = ResourceSubject<List<String>>()
    val historyWordsSubject = ResourceSubject<List<String>>()
    val hintSubject = ResourceSubject<SearchHint>()
    var hintCounter = 0

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
