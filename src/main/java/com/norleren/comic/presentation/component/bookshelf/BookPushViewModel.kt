/*
 * Holds a book repository and exposes pushResult, a ResourceSubject of strings for views to
 * observe, though nothing in this class writes to it.
 */
package com.norleren.comic.presentation.component.bookshelf

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import shared.comic.core.data.repository.BookRepository
import shared.comic.core.presentation.common.ResourceSubject

class BookPushViewModel(
    private val mBookRepository: BookRepository
) : BaseViewModel() {

    val pushResult = ResourceSubject<String>()

    companion object {
        const val INITIAL_VALUE = 0
    }

}
