/*
 * Runs a keyword search through the search repository at a given offset and publishes a Resource,
 * holding a page of results or a fixed error message, to searchResultSubject.
 */
package com.norleren.comic.presentation.component.search

import app.comic.core.data.model.Pagination
import app.comic.core.data.model.SearchBook
import app.comic.core.data.repository.SearchRepository
import app.comic.core.presentation.common.Resource
import app.comic.core.presentation.common.ResourceSubject
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable

class SearchFragViewModel(private val mSearchRepository: SearchRepository) : BaseViewModel() {
    var keyword = ""
    val searchResultSubject = ResourceSubject<Resource<Pagination<SearchBook>>>()

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    // 搜索
    fun search(offset: Int) {
        // onErrorReturn turns any failure into an error Resource, so failures reach
        // searchResultSubject through the success callback just like results.
        mSearchRepository.search(null, keyword, offset)
            .map<Resource<Pagination<SearchBook>>> { Resource(it) }
            .onErrorReturn { Resource("\u83b7\u53d6\u7ed3\u679c\u51fa\u9519") }
            .autoDisposable(this)
            .subscribe({ searchResultSubject.setValue(it) }, { })
    }
}
