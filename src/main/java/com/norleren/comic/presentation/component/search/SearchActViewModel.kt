/*
 * Holds the search repository and a private Boolean BehaviorSubject, which replays its latest
 * value to new subscribers.
 */
package com.norleren.comic.presentation.component.search

import app.comic.core.data.repository.SearchRepository
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class SearchActViewModel(private val mSearchRepository: SearchRepository) : BaseViewModel() {
    private val showHintSubject = BehaviorSubject.create<Boolean>()
}
