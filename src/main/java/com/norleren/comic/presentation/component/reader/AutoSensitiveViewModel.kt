/*
 * Exposes the repository's book list as a ResourceSubject, filled once when the view model is
 * constructed.
 */
package com.norleren.comic.presentation.component.reader

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.norleren.comic.data.model.Book
import com.norleren.comic.data.repository.BookRepository
import com.norleren.comic.presentation.common.ResourceSubject

class AutoSensitiveViewModel(private val mBookRepository: BookRepository) : BaseViewModel() {

    val books = ResourceSubject<List<Book>>()


    init {
        // Whatever getBooks returns is passed straight to setValue, with no subscription or
        // disposal here.
        mBookRepository.getBooks()
            .apply {
                books.setValue(this)
            }
    }
}
