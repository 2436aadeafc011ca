/*
 * Supplies DownloadChoiceViewModel instances to the lifecycle ViewModelProvider and passes on the
 * three repositories it was built with.
 */
package com.norleren.comic.presentation.component.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.comic.app.domain.repository.BookRepository
import core.comic.app.domain.repository.DownloadRepository
import core.comic.app.domain.repository.UserRepository

class DownloadChoiceViewModelFactory(
    private val mDownloadRepository: DownloadRepository,
    private val mBookRepository: BookRepository,
    private val mUserRepository: UserRepository
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass: it always builds a DownloadChoiceViewModel and casts it, unchecked, to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DownloadChoiceViewModel(mDownloadRepository, mBookRepository, mUserRepository) as T
    }
}
