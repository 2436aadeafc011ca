/*
 * Builds a BookShelfViewModel from the four repositories it holds, so a ViewModelProvider can
 * create it with those dependencies.
 */
package com.norleren.comic.presentation.component.bookshelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import shared.comic.core.data.repository.BookRepository
import shared.comic.core.data.repository.DownloadRepository
import shared.comic.core.data.repository.RecordRepository
import shared.comic.core.data.repository.UserRepository

class BookShelfViewModelFactory(
    private val mBookRepository: BookRepository,
    private val mRecordRepository: RecordRepository,
    private val mUserRepository: UserRepository,
    private val mDownloadRepository: DownloadRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the unchecked cast assumes BookShelfViewModel was requested.
     * Because of erasure, asking for another type fails with ClassCastException where the result
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BookShelfViewModel(mBookRepository, mRecordRepository, mUserRepository, mDownloadRepository) as T
    }

}
