/*
 * Loads the repository's auto-subscribe book list once, when the view model is constructed, and
 * stores it in mBook for the view to observe.
 */
package com.norleren.comic.presentation.component.reader

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.model.Book
import com.norleren.comic.data.repository.BookRepository
import com.norleren.comic.presentation.common.ResourceSubject
import com.uber.autodispose.AutoDispose

class AutoSubscribeViewModel(private val mBookRepository: BookRepository) : BaseViewModel() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val mBook = ResourceSubject<List<Book>>()


    init {
        loadAutoSubscribeBooks()
    }

    private fun loadAutoSubscribeBooks() {
        mBookRepository.getAutoSubscribeBooks()
            .doOnSuccess { mBook.setValue(it) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { })
    }
}
