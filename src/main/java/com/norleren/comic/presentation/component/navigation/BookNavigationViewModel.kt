/*
 * Loads a page of navigation books for the current section and type, and publishes the outcome to
 * mBookList. The result is either a Resource holding the Pagination or a Resource built from the
 * error message. Callers set section and type before calling loadBooks.
 */
package com.norleren.comic.presentation.component.navigation

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import app.core.comic.domain.model.NavigationBook
import app.core.comic.domain.model.Pagination
import app.core.comic.domain.repository.NavigationRepository
import app.core.comic.ui.base.ResourceSubject
import app.core.comic.ui.base.Resource
import com.uber.autodispose.autoDisposable

class BookNavigationViewModel(
    private val mNavigationRepository: NavigationRepository
) : BaseViewModel() {
    var mBookList: ResourceSubject<Resource<Pagination<NavigationBook>>> = ResourceSubject()
    var section: Int = 0
    var type: String = ""

    fun loadBooks(offset: Int) {
        // Only "hot" and "latest" start a request; any other type, including the initial empty
        // string, does nothing and sends no state.
        when (type) {
            "hot" ->
                mNavigationRepository.getNavigationHot(section, offset)
                    .doOnError { mBookList.setValue(Resource(it.message ?: "请求失败")) }
                    .autoDisposable(this)
                    .subscribe({ mBookList.setValue(Resource(it)) }, { })

            "latest" ->
                mNavigationRepository.getNavigationLatest(section, offset)
                    .doOnError { mBookList.setValue(Resource(it.message ?: "请求失败")) }
                    .autoDisposable(this)
                    .subscribe({ mBookList.setValue(Resource(it)) }, { })
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
